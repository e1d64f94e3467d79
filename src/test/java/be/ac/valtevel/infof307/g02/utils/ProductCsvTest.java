/*
 * Round-trips a shop's stock through CSV by calling private static steps of ProductExporter and
 * ProductImporter through reflection. The export must have a Name,Unit,Price header followed by
 * one row per article. The import must add new products to ProductDB and new articles to the
 * stored shop, and leave existing articles as they are. A file that is inconsistent anywhere must
 * import nothing at all.
 */
package be.ac.valtevel.infof307.g02.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import be.ac.valtevel.infof307.g02.TestSupport;
import be.ac.valtevel.infof307.g02.database.Database;
import be.ac.valtevel.infof307.g02.database.ProductDB;
import be.ac.valtevel.infof307.g02.database.ShopDB;
import be.ac.valtevel.infof307.g02.exceptions.CSVNotConsistentException;
import be.ac.valtevel.infof307.g02.models.Article;
import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.Schedule;
import be.ac.valtevel.infof307.g02.models.Shop;
import be.ac.valtevel.infof307.g02.models.TimeSlot;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Export and import run the private steps behind their file dialogs.
 */
public class ProductCsvTest {

    /**
     * JUnit creates a fresh temporary folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Finds a declared method, private ones included, by exact parameter types and invokes it with
     * a null receiver, so only static methods work. It rethrows the cause of an
     * InvocationTargetException so that assertThrows sees the importer's own exception.
     */
    private static Object call(Class<?> owner, String name, Class<?>[] types, Object... args) throws Throwable {
        Method method = owner.getDeclaredMethod(name, types);
        method.setAccessible(true);
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * folder.newFile picks a unique name, so each call gets its own file.
     */
    private File write(String content) throws Exception {
        File file = folder.newFile();
        Files.writeString(file.toPath(), content);
        return file;
    }

    private void importInto(File file, Shop shop) throws Throwable {
        call(ProductImporter.class, "importData", new Class<?>[] {File.class, Shop.class}, file, shop);
    }

    /**
     * The shop is saved through ShopDB, because the assertions read the stock back with
     * getAllShops rather than from this object.
     */
    private static Shop addShop(ShopDB shopDB, Article... stock) throws Exception {
        Schedule schedule = new Schedule();
        schedule.addTimeSlot(new TimeSlot(8, 0, 18, 0), 0);
        Shop shop = new Shop("Corner", schedule, new Position(50.8, 4.3), new HashMap<>());
        for (Article article : stock) {
            shop.addToStock(article);
        }
        shopDB.addShop(shop);
        return shop;
    }

    @Test
    public void aShopsStockGoesOutAndComesBackThroughCsv() throws Throwable {
        Database db = TestSupport.resetDatabase();
        Product milk = new Product("milk", "L");
        new ProductDB(db).addProduct(milk);
        ShopDB shopDB = new ShopDB(db);
        Shop shop = addShop(shopDB, new Article(milk, 1.5));

        String csv = (String) call(ProductExporter.class, "stockToCsvFormat", new Class<?>[] {Shop.class}, shop);
        File exported = folder.newFile("stock.csv");
        call(ProductExporter.class, "saveFile", new Class<?>[] {String.class, File.class}, csv, exported);
        // Prices are written as plain doubles, and every row, the header included, ends with "\n".
        assertEquals("Name,Unit,Price\nmilk,L,1.5\n", Files.readString(exported.toPath()));

        // Chocolate is new and gets 3.5, but milk keeps 1.5 rather than 9, so an article already
        // in stock is not overwritten, leaving two entries.
        importInto(write("Name,Unit,Price\nchocolate,Unit,3.5\nmilk,L,9\n"), shop);
        // The database was reset and holds only this shop, so index 0 is that shop as stored, not
        // the in-memory object.
        Map<Product, Article> stock = shopDB.getAllShops()[0].getStock();
        assertEquals(2, stock.size());
        assertEquals(3.5, stock.get(new Product("chocolate", "Unit")).getPrice(), 1e-6);
        assertEquals(1.5, stock.get(milk).getPrice(), 1e-6);
        // Importing an unknown product also records it in ProductDB.
        assertEquals(new Product("chocolate", "Unit"), new ProductDB(db).getProduct("chocolate"));

        // A name that holds a comma comes back whole.
        Product seaSalt = new Product("salt, sea", "Kg");
        shop.addToStock(new Article(seaSalt, 2));
        File withComma = folder.newFile("salt.csv");
        csv = (String) call(ProductExporter.class, "stockToCsvFormat", new Class<?>[] {Shop.class}, shop);
        call(ProductExporter.class, "saveFile", new Class<?>[] {String.class, File.class}, csv, withComma);
        // Sea salt was only in memory before this import, so finding it stored at 2.0 shows that
        // the comma-bearing name was read as a single field.
        importInto(withComma, shop);
        assertEquals(2.0, shopDB.getAllShops()[0].getStock().get(seaSalt).getPrice(), 1e-6);
    }

    @Test
    public void anInconsistentFileImportsNothing() throws Throwable {
        Database db = TestSupport.resetDatabase();
        ShopDB shopDB = new ShopDB(db);
        Shop shop = addShop(shopDB);

        // The rejected cases are a wrong-case unit on the second row, a non-numeric price, a
        // "Cost" header and a row missing its price. The first rows are valid, yet the empty stock
        // and product checks below show nothing was kept.
        assertThrows(CSVNotConsistentException.class, () -> importInto(write("Name,Unit,Price\npear,Kg,1\nplum,kg,2\n"), shop));
        assertThrows(CSVNotConsistentException.class, () -> importInto(write("Name,Unit,Price\npear,Kg,cheap\n"), shop));
        assertThrows(CSVNotConsistentException.class, () -> importInto(write("Name,Unit,Cost\npear,Kg,1\n"), shop));
        assertThrows(CSVNotConsistentException.class, () -> importInto(write("Name,Unit,Price\npear,Kg,1\nplum,Kg\n"), shop));
        // A missing file surfaces as IOException, unwrapped by call.
        assertThrows(IOException.class, () -> importInto(new File(folder.getRoot(), "missing.csv"), shop));
        // A file with only the header is accepted and adds nothing.
        importInto(write("Name,Unit,Price\n"), shop);
        assertEquals(0, shopDB.getAllShops()[0].getStock().size());
        assertEquals(0, new ProductDB(db).getAllProducts().size());
    }
}
