/*
 * Checks that a shop saved through ShopDB, with several time slots over two days and one stocked
 * article, reads back from a freshly reset database equal to the object that was saved.
 */
package be.ac.valtevel.infof307.g02.database;

import static org.junit.Assert.assertArrayEquals;

import be.ac.valtevel.infof307.g02.TestSupport;
import be.ac.valtevel.infof307.g02.models.Article;
import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.Schedule;
import be.ac.valtevel.infof307.g02.models.Shop;
import be.ac.valtevel.infof307.g02.models.TimeSlot;

import java.util.HashMap;

import org.junit.Test;

public class ShopDBTest {

    @Test
    public void shopsComeBackWithTheirScheduleAndStock() throws Exception {
        Database db = TestSupport.resetDatabase();
        Product milk = new Product("milk", "L");
        // The product goes into ProductDB before the shop is saved, and the stocked article below
        // uses this same Product instance.
        new ProductDB(db).addProduct(milk);
        Schedule schedule = new Schedule();
        // Day 0 gets two slots with a gap between them and day 6 gets one, so the read-back must
        // keep several slots per day and each slot's day index.
        schedule.addTimeSlot(new TimeSlot(8, 0, 12, 0), 0);
        schedule.addTimeSlot(new TimeSlot(14, 0, 18, 30), 0);
        schedule.addTimeSlot(new TimeSlot(9, 0, 13, 0), 6);
        Shop shop = new Shop("Corner", schedule, new Position(50.84, 4.35), new HashMap<>());
        shop.addToStock(new Article(milk, 1.5));

        ShopDB shopDB = new ShopDB(db);
        shopDB.addShop(shop);

        // The reset database must hold exactly this one shop, and the equality check includes
        // stock, as ModelRulesTest shows.
        assertArrayEquals(new Shop[] {shop}, shopDB.getAllShops());
    }
}
