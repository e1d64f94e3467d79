/*
 * Tests BestTourFinder, which takes a start position, an end position, candidate shops and a
 * grocery list. It must buy each product where it is cheapest and order the visits by distance. A
 * product that no shop sells makes the constructor throw.
 */
package be.ac.valtevel.infof307.g02.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import be.ac.valtevel.infof307.g02.exceptions.NoShopHasThatProductException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BestTourFinderTest {

    private static final Product MILK = new Product("milk", "L");
    private static final Product EGG = new Product("egg", "Unit");

    /**
     * Every shop sits on latitude 50.0 and is open 8:00 to 18:00 on day 0, so shops differ only by
     * longitude and their order along that line is their order by distance from the start.
     */
    private static Shop shop(int id, String name, double longitude, Article... articles) {
        Schedule schedule = new Schedule();
        schedule.addTimeSlot(new TimeSlot(8, 0, 18, 0), 0);
        Shop shop = new Shop(id, name, schedule, new Position(50.0, longitude));
        for (Article article : articles) {
            shop.addToStock(article);
        }
        return shop;
    }

    @Test
    public void tourBuysEachProductWhereItCostsLeastAndVisitsTheShopsInTheShortestOrder() throws Exception {
        // A at 4.01 sells milk for 1, B at 4.02 sells egg for 1, and C at 4.03 sells both for 5,
        // so the cheapest choice is milk at A and egg at B.
        Shop cheapMilk = shop(1, "A", 4.01, new Article(MILK, 1));
        Shop cheapEgg = shop(2, "B", 4.02, new Article(EGG, 1));
        Shop expensive = shop(3, "C", 4.03, new Article(MILK, 5), new Article(EGG, 5));
        Position start = new Position(50.0, 4.0);
        GroceryList list = new GroceryList("list", Arrays.asList(new ProductAmount(EGG, 1), new ProductAmount(MILK, 1)));

        // C is the end position, and the shops are passed in reverse, so the expected order cannot
        // come merely from the input order.
        BestTour tour = new BestTourFinder(start, expensive.getPosition(),
                Arrays.asList(expensive, cheapEgg, cheapMilk), list).getBestTour();

        // From a start at 4.0 the tour runs east through A, then B, and ends at C even though
        // nothing is bought there.
        assertEquals(Arrays.asList(start, cheapMilk.getPosition(), cheapEgg.getPosition(), expensive.getPosition()),
                tour.getTour());
        List<GroceryList> purchases = tour.getGroceryLists();
        // There is one purchase list per shop where something is bought, named after that shop,
        // with milk first although the grocery list names egg first.
        assertEquals(2, purchases.size());
        assertEquals("A", purchases.get(0).getGroceryListName());
        assertEquals(Arrays.asList(MILK), purchases.get(0).getProductList());
        assertEquals(Arrays.asList(EGG), purchases.get(1).getProductList());
    }

    @Test
    public void aProductThatNoShopSellsLeavesNoTour() {
        Shop shop = shop(1, "A", 4.01, new Article(MILK, 1));
        GroceryList list = new GroceryList("list", Arrays.asList(new ProductAmount(MILK, 1),
                new ProductAmount(new Product("pear", "Kg"), 1)));
        // The exception must come from the constructor itself, before getBestTour is ever called.
        assertThrows(NoShopHasThatProductException.class, () ->
                new BestTourFinder(new Position(50, 4), shop.getPosition(), Arrays.asList(shop), list));
    }
}
