package be.ac.valtevel.infof307.g02.database;

import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListInsertionException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListItemInsertException;
import be.ac.valtevel.infof307.g02.exceptions.InvalidProductAmountException;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;
import be.ac.valtevel.infof307.g02.models.User;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance keeps the Database given at construction, the real one by default.
 */
public final class GroceryListDB extends ObjectDB {
    /**
     * Class the handle the interaction between the application and the GroceryList table of the database.
     * Inherits from ObjectDB class.
     */

    /**
     * Default constructor.
     */
    public GroceryListDB() throws DatabaseConnectionException {
        super();
    }

    /**
     * Constructor with a parameter.
     *
     * @param database the database to work with (mainly for tests)
     */
    public GroceryListDB(Database database) {
        super(database);
    }

    /**
     * Add/insert a GroceryList into the GroceryList table of the database. One by one, the GroceryList item are
     * inserted in a separate method.
     *
     * @param listOwner The User for which the method need to add a GroceryList
     * @param list The GroceryList which will be inserted in the table
     * @throws GroceryListInsertionException if an error occurs with the setting of the elements of the request or the
     *     database is not reachable
     * @throws GroceryListItemInsertException if an item of the GroceryList cannot be inserted
     */
    public void addGroceryList(User listOwner, GroceryList list)
            throws GroceryListInsertionException, GroceryListItemInsertException {
        String listName = list.getGroceryListName();

        try (PreparedStatement statement =
                    db.createPreparedStatement(
                            "INSERT INTO GroceryList(ListOwner, ListName) VALUES(?,?)")) {
            statement.setString(1, listOwner.getUserName());
            statement.setString(2, listName);
            // The list row must exist before its items, since item rows point at the owner and
            // list name.
            statement.execute();

            // Items are inserted one by one without a transaction; a failing item makes the list
            // be deleted with the items stored so far, so a failed insert stores nothing.
            try {
                for (ProductAmount item : list.getProductAmountList()) {
                    addItemToGroceryList(listOwner, listName, item);
                }
            } catch (GroceryListItemInsertException itemException) {
                deleteGroceryList(listOwner, listName);
                throw itemException;
            }
        } catch (SQLException | DatabaseException exception) {
            throw new GroceryListInsertionException(
                    "The GroceryList counldn't be inserted in the database" + exception.getMessage());
        }
    }

    /**
     * Returns the name of all GroceryList of a given user, as a list of String.
     *
     * @param owner The owner of the GroceryList
     * @return the names of the GroceryLists, an empty list if there's none or if an error occurs
     */
    public List<String> getAllGroceryListsName(User owner) {
        List<String> nameList = new ArrayList<>();
        try (PreparedStatement statement =
                    db.createPreparedStatement(
                            "SELECT ListName FROM GroceryList WHERE ListOwner=? GROUP BY"
                                    + " ListName")) {
            statement.setString(1, owner.getUserName());
            statement.execute();
            ResultSet result = statement.getResultSet();
            while (result.next()) {
                nameList.add(result.getString("ListName"));
            }
        } catch (SQLException sqlException) {
            // Errors are ignored; the names read so far are returned
        }
        // On any SQL error the method returns what it read so far, possibly an empty list, instead
        // of failing.
        return nameList;
    }

    /**
     * Used to get the GroceryList with his name and owner from the GroceryList of the database.
     *
     * @param listOwner The owner of the GroceryList
     * @param listName The name of the GroceryList to return
     * @return The GroceryList wanted if exist
     * @throws DatabaseException Raise when an error occurs with the attribute of the GroceryList or some items cannot
     *     be added
     */
    public GroceryList getGroceryList(User listOwner, String listName) throws DatabaseException {
        GroceryList resultGroceryList = new GroceryList(listName);
        // The inner join drops items whose product has no row in Product; a name with no items
        // yields an empty list, not an error.
        try (PreparedStatement statement =
                    db.createPreparedStatement(
                            "SELECT GroceryListContainsProduct.Product, Quantity, Product.Unit"
                                    + " FROM GroceryListContainsProduct INNER JOIN Product ON"
                                    + " Product.Name = GroceryListContainsProduct.Product WHERE"
                                    + " ListOwner=? and ListName=?")) {
            statement.setString(1, listOwner.getUserName());
            statement.setString(2, listName);
            statement.execute();
            ResultSet result = statement.getResultSet();
            while (result.next()) {
                Product prod = new Product(result.getString("Product"), result.getString("Unit"));
                // The quantity is stored as a float, so values come back with float precision.
                Float quantity = result.getFloat("Quantity");
                ProductAmount item = new ProductAmount(prod, quantity);
                resultGroceryList.addProductAmount(item);
            }

        } catch (SQLException | InvalidProductAmountException e) {
            // Invalid stored amounts are reported the same way as SQL errors.
            throw new DatabaseException("Error getting the GroceryList");
        }
        return resultGroceryList;
    }

    /**
     * Removes the GroceryList from the database.
     *
     * @param listOwner The owner of the GroceryList to remove.
     * @param listName The name of the GroceryList to remove
     * @throws DatabaseException raise when there is an issue with the database
     */
    public void deleteGroceryList(User listOwner, String listName) throws DatabaseException {
        try (PreparedStatement statement =
                    db.createPreparedStatement(
                            "DELETE FROM GroceryList WHERE ListOwner = ? and ListName = ?")) {
            statement.setString(1, listOwner.getUserName());
            statement.setString(2, listName);
            // Deleting a name that does not exist is not an error; whether the item rows go too
            // depends on the schema.
            statement.execute();
        } catch (SQLException e) {
            throw new DatabaseException("An error has occured in the database");
        }
    }

    /**
     * Add an item to the GroceryList.
     *
     * @param listOwner The User that owns the GroceryList
     * @param listName The name of the GroceryList
     * @param item The item to add in the GroceryList
     * @throws GroceryListItemInsertException Raised when the corresponding item cannot be added to the GroceryList,
     *     the database may be unreachable
     */
    public void addItemToGroceryList(User listOwner, String listName, ProductAmount item)
            throws GroceryListItemInsertException {
        String productName = item.getProduct().getName();
        double quantity = item.getAmount();
        try (PreparedStatement statement =
                    db.createPreparedStatement(
                            "INSERT INTO GroceryListContainsProduct(ListOwner, ListName, Product,"
                                    + " Quantity) VALUES(?,?,?,?)")) {
            statement.setString(1, listOwner.getUserName());
            statement.setString(2, listName);
            statement.setString(3, productName);
            // The double amount is narrowed to float, so for example 6.66 is stored as the nearest
            // float value.
            statement.setFloat(4, (float) quantity);
            statement.execute();
        } catch (SQLException sqlException) {
            throw new GroceryListItemInsertException(
                    "Couldn't insert "
                            + item.toString()
                            + "in the database "
                            + sqlException.getMessage());
        }
    }
}
