/*
 * Tests recipes in the database and in RecipeController. The first test stores a soup for 2, reads
 * it and its name back, rescales it in the view and stores the scaled items as a grocery list. The
 * second makes the saves fail and checks that neither the stored recipe nor the stored grocery
 * list changed, which three popups were answered, and that the recipe screen stays up.
 */
package be.ac.valtevel.infof307.g02.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import be.ac.valtevel.infof307.g02.TestSupport;
import be.ac.valtevel.infof307.g02.controllers.RecipeController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;
import be.ac.valtevel.infof307.g02.exceptions.NoSuchRecipeException;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;
import be.ac.valtevel.infof307.g02.models.Recipe;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.models.User;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.StackPane;

import org.junit.Test;

public class RecipeTest {

    @Test
    public void recipesAreStoredScaledAndTurnedIntoAGroceryList() throws Exception {
        Database db = TestSupport.resetDatabase();
        User bob = new User("bob", "bob123456789");
        new UserDB(db).addUser(bob);
        Product tomato = new Product("tomato", "Kg");
        Product salt = new Product("salt", "Kg");
        new ProductDB(db).addProduct(tomato);
        new ProductDB(db).addProduct(salt);
        RecipeDB recipeDB = new RecipeDB(db);
        Recipe soup = new Recipe("soup", 2, new ArrayList<>(Arrays.asList(
                new ProductAmount(salt, 0.5), new ProductAmount(tomato, 3))), "Boil.");
        recipeDB.addRecipe(bob, soup);

        assertEquals(soup, recipeDB.getRecipe(bob, "soup"));
        assertEquals(Arrays.asList("soup"), recipeDB.getAllRecipesName(bob));
        // An unknown recipe name throws instead of returning null.
        assertThrows(NoSuchRecipeException.class, () -> recipeDB.getRecipe(bob, "cake"));

        GroceryList scaled = TestSupport.onFxThread(() -> {
            RecipeController controller = new RecipeController(new SceneManager(new Scene(new StackPane())),
                    new Session(bob), "soup");
            // Rescaling from 2 to 5 multiplies every amount by 5 / 2 = 2.5: tomato 3 becomes 7.5
            // and salt 0.5 becomes 1.25.
            controller.updateAmount(2, 5);
            // The list is named after the recipe, soup, and is stored and read back under that
            // name.
            return controller.getListComponentController().generateGroceryListFromView("soup");
        });
        assertEquals(7.5, scaled.getProductAmountByProductName("tomato").getAmount(), 1e-6);
        assertEquals(1.25, scaled.getProductAmountByProductName("salt").getAmount(), 1e-6);

        // What RecipeController.generateGroceryList stores, under its popups.
        GroceryListDB groceryListDB = new GroceryListDB(db);
        groceryListDB.addGroceryList(bob, scaled);
        assertEquals(scaled, groceryListDB.getGroceryList(bob, "soup"));

        recipeDB.deleteRecipe(bob, "soup");
        // With its only recipe deleted, bob gets an empty name list rather than an exception.
        assertEquals(new ArrayList<String>(), recipeDB.getAllRecipesName(bob));
    }

    @Test
    public void aSaveThatCantBeStoredKeepsTheStoredRecipeAndGroceryList() throws Exception {
        Database db = TestSupport.resetDatabase();
        User bob = new User("bob", "bob123456789");
        new UserDB(db).addUser(bob);
        // The first product is the one that "Add item" puts in a new row.
        new ProductDB(db).addProduct(new Product("pepper", "Kg"));
        Product tomato = new Product("tomato", "Kg");
        new ProductDB(db).addProduct(tomato);
        RecipeDB recipeDB = new RecipeDB(db);
        Recipe soup = new Recipe("soup", 2, new ArrayList<>(Arrays.asList(new ProductAmount(tomato, 3))), "Boil.");
        recipeDB.addRecipe(bob, soup);
        GroceryListDB groceryListDB = new GroceryListDB(db);
        GroceryList soupList = new GroceryList("soup", Arrays.asList(new ProductAmount(tomato, 1)));
        // A grocery list named soup already exists, so generating from the recipe meets the
        // overwrite question.
        groceryListDB.addGroceryList(bob, soupList);

        Scene scene = TestSupport.onFxThread(() -> new Scene(new StackPane()));
        TestSupport.onFxThread(() -> {
            RecipeController controller = new RecipeController(new SceneManager(scene), new Session(bob), "soup");
            // Applies CSS first so that lookup finds the clear and add buttons.
            scene.getRoot().applyCss();
            ((Button) scene.lookup("#clearButton")).fire();
            ((Button) scene.lookup("#addButton")).fire();
            // The pepper of the new row is removed from the products meanwhile.
            PreparedStatement removePepper = db.createPreparedStatement("DELETE FROM Product WHERE Name = ?");
            // Removing pepper after its row exists makes both saves refer to a product the
            // database no longer holds.
            removePepper.setString(1, "pepper");
            removePepper.execute();
            // Every popup this raises is answered with its first button, so the overwrite question
            // gets Yes and the flow goes on to the grocery-list write.
            controller.generateGroceryList();
            return null;
        });

        // The recipe still holds 3 tomato and the list 1 tomato, so neither failing write left a
        // partial change behind.
        assertEquals(soup, recipeDB.getRecipe(bob, "soup"));
        assertEquals(soupList, groceryListDB.getGroceryList(bob, "soup"));
        // The popups must come in this order: the recipe save error, the overwrite question, then
        // the database error.
        assertEquals(Arrays.asList("An error occured while saving the recipe",
                "There is already a GroceryList with that name. Do you want to overwrite the list?",
                "An internal error has occured in the database"), TestSupport.takeAnsweredPopups());
        // The recipe screen is still shown after the failures, as its generate button can still be
        // found.
        assertNotNull(TestSupport.onFxThread(() -> scene.lookup("#generateGroceryListButton")));
    }
}
