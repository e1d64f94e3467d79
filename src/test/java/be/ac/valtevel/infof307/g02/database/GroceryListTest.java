/*
 * Tests grocery lists in the database and in the list editor. The first test stores a list, has a
 * duplicate name refused, reads the list back and deletes it. The second opens bob's list in
 * GroceryListController, adds a row with the Add button, and checks that rows naming the same
 * product merge into one item that stores and reads back unchanged.
 */
package be.ac.valtevel.infof307.g02.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import be.ac.valtevel.infof307.g02.TestSupport;
import be.ac.valtevel.infof307.g02.controllers.GroceryListController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListInsertionException;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.models.User;

import java.util.Arrays;

import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.StackPane;

import org.junit.Test;

public class GroceryListTest {

    /**
     * Shared products; each test adds them to its freshly emptied database before any list refers
     * to them.
     */
    private static final Product MILK = new Product("milk", "L");
    private static final Product EGG = new Product("egg", "Unit");

    @Test
    public void listsAreCreatedSavedReadBackAndDeleted() throws Exception {
        Database db = TestSupport.resetDatabase();
        User bob = new User("bob", "bob123456789");
        new UserDB(db).addUser(bob);
        new ProductDB(db).addProduct(MILK);
        new ProductDB(db).addProduct(EGG);
        GroceryListDB groceryListDB = new GroceryListDB(db);

        // Items come back in the order of their product names.
        GroceryList list = new GroceryList("weekly", Arrays.asList(new ProductAmount(EGG, 6), new ProductAmount(MILK, 2)));
        groceryListDB.addGroceryList(bob, list);
        // A second list under the same name for the same user is refused, even an empty one.
        assertThrows(GroceryListInsertionException.class, () -> groceryListDB.addGroceryList(bob, new GroceryList("weekly")));

        GroceryList stored = groceryListDB.getGroceryList(bob, "weekly");
        assertEquals(list, stored);
        assertEquals(6.0, stored.getProductAmountByProductName("egg").getAmount(), 1e-6);

        groceryListDB.deleteGroceryList(bob, "weekly");
        assertTrue(groceryListDB.getAllGroceryListsName(bob).isEmpty());
        // Reading a deleted list still returns a list, an empty one, instead of throwing.
        assertEquals(0, groceryListDB.getGroceryList(bob, "weekly").getSize());
    }

    @Test
    public void rowsOfTheSameProductAreSavedAsOneItem() throws Exception {
        Database db = TestSupport.resetDatabase();
        User bob = new User("bob", "bob123456789");
        new UserDB(db).addUser(bob);
        new ProductDB(db).addProduct(MILK);
        GroceryListDB groceryListDB = new GroceryListDB(db);
        groceryListDB.addGroceryList(bob, new GroceryList("weekly", Arrays.asList(new ProductAmount(MILK, 2))));

        GroceryList fromView = TestSupport.onFxThread(() -> {
            Scene scene = new Scene(new StackPane());
            GroceryListController controller = new GroceryListController(new SceneManager(scene), new Session(bob), "weekly");
            // Applies CSS first so the scene graph is fully built before lookup searches it for
            // #addButton.
            scene.getRoot().applyCss();
            ((Button) scene.lookup("#addButton")).fire();
            // The list is rebuilt from the view's rows: the stored 2 milk and the new milk row
            // merge, and the expected 3.0 = 2 + 1 fixes the new row at an amount of 1.
            return controller.getListComponentController().generateGroceryListFromView("weekly");
        });

        assertEquals(1, fromView.getSize());
        assertEquals(3.0, fromView.getProductAmountByProductName("milk").getAmount(), 1e-6);
        // The merged list replaces the stored one and must read back equal.
        groceryListDB.deleteGroceryList(bob, "weekly");
        groceryListDB.addGroceryList(bob, fromView);
        assertEquals(fromView, groceryListDB.getGroceryList(bob, "weekly"));
    }
}
