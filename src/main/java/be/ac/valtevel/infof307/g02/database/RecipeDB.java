package be.ac.valtevel.infof307.g02.database;

import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.InvalidProductAmountException;
import be.ac.valtevel.infof307.g02.exceptions.NoSuchRecipeException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeCreationException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeInsertionException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeItemInsertException;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;
import be.ac.valtevel.infof307.g02.models.Recipe;
import be.ac.valtevel.infof307.g02.models.User;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Recipes are identified by owner and name together, the key used by every query here.
 */
public class RecipeDB extends ObjectDB {
    /**
     * Class the handle the interaction between the application and the Recipe table of the database.
     * Inherits from ObjectDB class.
     */
    public RecipeDB() throws DatabaseConnectionException {
        super();
    }

    /**
     * Constructor with a parameter.
     *
     * @param database the database to work with (mainly for tests)
     */
    public RecipeDB(Database database) {
        super(database);
    }

    /**
     * Add/insert a Recipe in the database. A recipe is made of a name, a number of people, the instructions,
     * ProducAmount et the owner. This method will use the method {code addItemToRecipe} to add the ProductAmount (it
     * cannot be directly added with in the Recipe).
     *
     * @param recipeOwner The owner of the corresponding recipe
     * @param recipe The recipe to add
     * @throws RecipeInsertionException if error occur with recipe insertion
     * @throws RecipeItemInsertException if error occur with recipe item insertion
     */
    public void addRecipe(User recipeOwner, Recipe recipe)
            throws RecipeInsertionException, RecipeItemInsertException {
        String recipeName = recipe.getName();
        String instructions = recipe.getInstructions();
        int numPeople = recipe.getNumberOfPeople();
        try {
            PreparedStatement statement =
                    db.createPreparedStatement(
                            "INSERT INTO Recipe(RecipeOwner, RecipeName, NumPeople, Instructions)"
                                    + " VALUES(?,?,?,?)");
            statement.setString(1, recipeOwner.getUserName());
            statement.setString(2, recipeName);
            statement.setInt(3, numPeople);
            statement.setString(4, instructions);
            // The recipe row is written first because its item rows refer to it.
            statement.execute();

            // Items are added one at a time through addItemToRecipe, so one bad product stops the
            // loop; the recipe row is then deleted with the items stored so far, so a failed insert
            // stores nothing.
            try {
                for (ProductAmount item : recipe.getProductAmountList()) {
                    addItemToRecipe(recipeOwner, recipeName, item);
                }
            } catch (RecipeItemInsertException itemException) {
                deleteRecipe(recipeOwner, recipeName);
                throw itemException;
            }

        } catch (SQLException | DatabaseException exception) {
            throw new RecipeInsertionException(
                    "The Recipe couldn't be inserted in the database" + exception.getMessage());
        }
    }

    /**
     * Returns the Recipe with the provided recipeName, together with its products.
     *
     * @param recipeOwner the owner of the recipe (for which the method needs to search).
     * @param recipeName the Recipe to return from the database
     * @return The recipe found in database
     * @throws DatabaseException If there's an issue with the database in itself
     * @throws NoSuchRecipeException if there is no Recipe with given recipeOwner and recipeName
     */
    public Recipe getRecipe(User recipeOwner, String recipeName)
            throws DatabaseException, NoSuchRecipeException, RecipeCreationException {
        try {
            PreparedStatement statement =
                    db.createPreparedStatement(
                            "SELECT Instructions, NumPeople From Recipe WHERE RecipeOwner=? and"
                                    + " RecipeName=?");
            statement.setString(1, recipeOwner.getUserName());
            statement.setString(2, recipeName);
            statement.execute();
            ResultSet result = statement.getResultSet();

            // Only the first matching recipe row is used; if none exists a NoSuchRecipeException
            // is thrown instead of returning null.
            if (result.next()) {
                String instructions = result.getString("Instructions");
                int numPeople = result.getInt("NumPeople");

                // The product query runs only once the recipe is known to exist, and the inner
                // join skips items whose product is missing from Product.
                PreparedStatement statementProducts =
                        db.createPreparedStatement(
                                "SELECT RecipeContainsProduct.Product, Quantity, Product.Unit FROM"
                                        + " RecipeContainsProduct INNER JOIN Product ON"
                                        + " Product.Name = RecipeContainsProduct.Product WHERE"
                                        + " RecipeOwner=? and RecipeName=?");
                statementProducts.setString(1, recipeOwner.getUserName());
                statementProducts.setString(2, recipeName);
                statementProducts.execute();

                Recipe recipe = new Recipe(recipeName, numPeople, instructions);
                ResultSet resultProducts = statementProducts.getResultSet();
                while (resultProducts.next()) {
                    Product prod =
                            new Product(
                                    resultProducts.getString("Product"), resultProducts.getString("Unit"));
                    // Quantities come back as float, so amounts carry float precision only.
                    Float quantity = resultProducts.getFloat("Quantity");
                    ProductAmount productAmount = new ProductAmount(prod, quantity);
                    recipe.addProductAmount(productAmount);
                }

                return recipe;
            } else {
                throw new NoSuchRecipeException("No recipe with name " + recipeName + " for owner " + recipeOwner);
            }
        } catch (SQLException | InvalidProductAmountException exception) {
            // Invalid stored amounts are reported the same as SQL errors, losing the original
            // message.
            throw new DatabaseException("Error getting the Recipe");
        }
    }

    /**
     * Returns all the names of the recipes which belong to the user.
     *
     * @param owner The owner of the recipes to return
     * @return the list of the recipe's names
     */
    public List<String> getAllRecipesName(User owner) {
        List<String> nameList = new ArrayList<>();
        try {
            PreparedStatement statement =
                    db.createPreparedStatement(
                            "SELECT RecipeName FROM Recipe WHERE RecipeOwner=? GROUP BY RecipeName");
            statement.setString(1, owner.getUserName());
            statement.execute();
            ResultSet result = statement.getResultSet();
            while (result.next()) {
                nameList.add(result.getString("RecipeName"));
            }
        } catch (SQLException sqlException) {
            // Errors are ignored; the names read so far are returned
        }
        // On any SQL error the names read so far are returned, possibly none.
        return nameList;
    }

    /**
     * Removes the Recipe from the database.
     *
     * @param recipeOwner The owner of the Recipe to remove
     * @param recipetName The name of the recipe to remove
     * @throws DatabaseException if the database is not reachable
     */
    public void deleteRecipe(User recipeOwner, String recipetName) throws DatabaseException {
        try {
            PreparedStatement statement =
                    db.createPreparedStatement(
                            "DELETE FROM Recipe WHERE RecipeOwner=? and RecipeName=?");
            statement.setString(1, recipeOwner.getUserName());
            statement.setString(2, recipetName);
            // A recipe that does not exist is deleted silently; its item rows depend on the
            // schema.
            statement.execute();
        } catch (SQLException e) {
            throw new DatabaseException("An error has occurred in the database");
        }
    }

    /**
     * Adds an item to the Recipe.
     *
     * @param recipeOwner The Owner of the Recipe
     * @param recipeName The Recipe's name to add the item
     * @param item The item to add
     * @throws RecipeItemInsertException if the item couldn't be inserted in the database
     */
    public void addItemToRecipe(User recipeOwner, String recipeName, ProductAmount item)
            throws RecipeItemInsertException {
        String productName = item.getProduct().getName();
        double amount = item.getAmount();
        try {
            PreparedStatement statement =
                    db.createPreparedStatement(
                            "INSERT INTO RecipeContainsProduct(RecipeOwner, RecipeName, Product,"
                                    + " Quantity) VALUES(?,?,?,?)");
            statement.setString(1, recipeOwner.getUserName());
            statement.setString(2, recipeName);
            statement.setString(3, productName);
            // The amount is narrowed from double to float before storage.
            statement.setFloat(4, (float) amount);
            statement.execute();
        } catch (SQLException exception) {
            throw new RecipeItemInsertException(
                    "Couldn't insert "
                            + item.toString()
                            + "in the database "
                            + exception.getMessage());
        }
    }
}
