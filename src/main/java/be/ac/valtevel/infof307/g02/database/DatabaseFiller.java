/*
 * Resets the production database and loads a fixed set of sample rows into it. fillDatabase takes
 * the shared real Database, empties it, then inserts three users, ten products, four shops built
 * from shared schedule and stock objects, and one grocery list. The order of inserts matters:
 * products go in before the shops and grocery list that name them, and the owning user before that
 * list. main loads the constants first, and DownloaderDatabase calls fillDatabase when its script
 * prints "1".
 */
package be.ac.valtevel.infof307.g02.database;

import be.ac.valtevel.infof307.g02.constants.ConstantsLoader;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListInsertionException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListItemInsertException;
import be.ac.valtevel.infof307.g02.exceptions.ProductAlreadyExistsException;
import be.ac.valtevel.infof307.g02.exceptions.UserCreationException;
import be.ac.valtevel.infof307.g02.exceptions.UserNameTakenException;
import be.ac.valtevel.infof307.g02.models.Article;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;
import be.ac.valtevel.infof307.g02.models.Schedule;
import be.ac.valtevel.infof307.g02.models.Shop;
import be.ac.valtevel.infof307.g02.models.TimeSlot;
import be.ac.valtevel.infof307.g02.models.User;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates and fills up by default a Database with Test Data. Not all tables of the database are filled with data.
 * Some initial values could be modified and tested by test here. Called by DownloaderDatabase to create / restore
 * the copy or the downloaded database.
 */
public class DatabaseFiller {

    /**
     * Call fillDatabase()
     */
    public static void main(String[] args) throws Exception {
        // Constants must be loaded before fillDatabase runs, since getRealDatabase opens its
        // connection at Constants.PRODUCTION_DATABASE_PATH.
        ConstantsLoader.loadAllConstants();
        fillDatabase();
    }

    /**
     * Fills the database with different objects.
     *
     * @throws DatabaseConnectionException if the database could not be found
     */
    public static void fillDatabase()
            throws DatabaseConnectionException,
                    SQLException,
                    UserCreationException,
                    UserNameTakenException,
                    ProductAlreadyExistsException,
                    Exception,
                    GroceryListInsertionException,
                    GroceryListItemInsertException {
        System.out.println("Filling Database...");
        Database db = DatabaseSingleton.getRealDatabase();
        // Deletes every row of the User, Shop and Product tables, so the inserts below start from
        // those tables empty; no other table is cleared by this call.
        db.empty();

        // Users
        UserDB userDB = new UserDB();
        User user1 = new User("bob", "bob123456789");
        User user2 = new User("a", "a123456789");
        User admin = new User("admin", "admin123");
        userDB.addUser(user1);
        userDB.addUser(user2);
        userDB.addUser(admin);

        // Shops

        ShopDB shopDB = new ShopDB();
        ProductDB prodDB = new ProductDB();
        GroceryListDB grocBD = new GroceryListDB();

        // Products
        Product prod1 = new Product("banana", "Kg");
        Product prod2 = new Product("tomato", "Kg");
        Product prod3 = new Product("salt", "Kg");
        Product prod4 = new Product("milk", "L");
        Product prod5 = new Product("water", "L");
        Product prod6 = new Product("kiwi", "Unit");
        Product prod7 = new Product("egg", "Unit");
        Product prod8 = new Product("computer", "Unit");
        Product prod9 = new Product("pen", "Unit");
        Product prod10 = new Product("cola", "L");
        // Products are stored before any Article or grocery item refers to them; addProduct turns
        // any insert failure into ProductAlreadyExistsException, whatever its real cause.
        prodDB.addProduct(prod1);
        prodDB.addProduct(prod2);
        prodDB.addProduct(prod3);
        prodDB.addProduct(prod4);
        prodDB.addProduct(prod5);
        prodDB.addProduct(prod6);
        prodDB.addProduct(prod7);
        prodDB.addProduct(prod8);
        prodDB.addProduct(prod9);
        prodDB.addProduct(prod10);

        // Position
        Position pos1 = new Position(50.849319, 4.356506);
        Position pos2 = new Position(50.849319, 4.357506);
        Position pos3 = new Position(50.849319, 4.355506);
        Position pos4 = new Position(50.8444, 4.3559);

        // Schedule & TimeSlot
        Schedule schedule = new Schedule();
        // All four shops below are given this one Schedule object, so each of them gets both
        // slots.
        schedule.addTimeSlot(new TimeSlot(8, 0, 12, 0), 0);
        schedule.addTimeSlot(new TimeSlot(14, 0, 18, 0), 0);

        // Stock & Articles
        Article art1Shop1 = new Article(prod1, 10);
        Article art1Shop2 = new Article(prod1, 2);
        Article art2 = new Article(prod2, 2);
        Article art3 = new Article(prod3, 2);
        Article art4 = new Article(prod4, 6.66f);
        // The maps are keyed by Product: banana appears with value 10 in stock1 and 2 in stock2
        // through two distinct Articles, while the tomato and salt Articles are the same objects
        // in both maps.
        Map<Product, Article> stock1 = new HashMap<>();
        stock1.put(art1Shop1.getProduct(), art1Shop1);
        stock1.put(art2.getProduct(), art2);
        stock1.put(art3.getProduct(), art3);
        Map<Product, Article> stock2 = new HashMap<>();
        stock2.put(art1Shop2.getProduct(), art1Shop2);
        stock2.put(art2.getProduct(), art2);
        stock2.put(art3.getProduct(), art3);
        Map<Product, Article> stock3 = new HashMap<>();
        stock3.put(art4.getProduct(), art4);

        // Shops Creation
        Shop shop1 = new Shop(1, "Carrefour Market", schedule, pos1, stock1);
        Shop shop2 = new Shop(1, "Colruyt", schedule, pos2, stock2);
        // Aldi is given stock1 itself, so it shares Carrefour Market's Article objects, and every
        // shop here passes 1 as its first argument.
        Shop shop3 = new Shop(1, "Aldi", schedule, pos3, stock1);
        Shop shop4 = new Shop(1, "Flo's Shop", schedule, pos4, stock3);

        shopDB.addShop(shop1);
        shopDB.addShop(shop2);
        shopDB.addShop(shop3);
        shopDB.addShop(shop4);

        // GroceryList
        ProductAmount item1 = new ProductAmount(prod1, 2);
        ProductAmount item2 = new ProductAmount(prod2, 1);
        List<ProductAmount> itemList = Arrays.asList(item1, item2);
        GroceryList list = new GroceryList("mylist", itemList);
        // Stores 2 of banana and 1 of tomato under bob; if an item insert fails, addGroceryList
        // deletes the list and rethrows, so nothing partial is kept.
        grocBD.addGroceryList(user1, list);

        System.out.println("Done.");
    }
}
