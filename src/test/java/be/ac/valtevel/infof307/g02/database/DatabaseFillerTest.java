/*
 * Checks that fillDatabase can run twice on an emptied database and still leave exactly the sample
 * content: users bob and admin with their passwords, four shops with Colruyt second selling banana
 * at 2.0, and bob's single list mylist holding 2 banana and 1 tomato.
 */
package be.ac.valtevel.infof307.g02.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.ac.valtevel.infof307.g02.TestSupport;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Shop;
import be.ac.valtevel.infof307.g02.models.User;

import java.util.Arrays;

import org.junit.Test;

public class DatabaseFillerTest {

    @Test
    public void fillingTwiceLeavesTheSampleUsersShopsAndList() throws Exception {
        Database db = TestSupport.resetDatabase();
        DatabaseFiller.fillDatabase();
        // The second call must neither fail nor add copies; the counts of 4 shops and one list
        // name would grow if it did.
        DatabaseFiller.fillDatabase();

        User bob = new UserDB(db).getUser("bob");
        assertTrue(bob.passwordMatches("bob123456789"));
        assertTrue(new UserDB(db).getUser("admin").passwordMatches("admin123"));
        Shop[] shops = new ShopDB(db).getAllShops();
        assertEquals(4, shops.length);
        assertEquals("Colruyt", shops[1].getName());
        assertEquals(2.0, shops[1].getProductPrice(new be.ac.valtevel.infof307.g02.models.Product("banana", "Kg")), 1e-6);
        GroceryListDB groceryListDB = new GroceryListDB(db);
        assertEquals(Arrays.asList("mylist"), groceryListDB.getAllGroceryListsName(bob));
        GroceryList list = groceryListDB.getGroceryList(bob, "mylist");
        assertEquals(2.0, list.getProductAmountByProductName("banana").getAmount(), 1e-6);
        assertEquals(1.0, list.getProductAmountByProductName("tomato").getAmount(), 1e-6);
    }
}
