package be.ac.valtevel.infof307.g02.database;

import static org.junit.Assert.assertEquals;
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

import java.util.ArrayList;
import java.util.Arrays;

import javafx.scene.Scene;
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
        assertThrows(NoSuchRecipeException.class, () -> recipeDB.getRecipe(bob, "cake"));

        GroceryList scaled = TestSupport.onFxThread(() -> {
            RecipeController controller = new RecipeController(new SceneManager(new Scene(new StackPane())),
                    new Session(bob), "soup");
            controller.updateAmount(2, 5);
            return controller.getListComponentController().generateGroceryListFromView("soup");
        });
        assertEquals(7.5, scaled.getProductAmountByProductName("tomato").getAmount(), 1e-6);
        assertEquals(1.25, scaled.getProductAmountByProductName("salt").getAmount(), 1e-6);

        // What RecipeController.generateGroceryList stores, under its popups.
        GroceryListDB groceryListDB = new GroceryListDB(db);
        groceryListDB.addGroceryList(bob, scaled);
        assertEquals(scaled, groceryListDB.getGroceryList(bob, "soup"));

        recipeDB.deleteRecipe(bob, "soup");
        assertEquals(new ArrayList<String>(), recipeDB.getAllRecipesName(bob));
    }
}
