/*
 * Fills the sample shops, builds the results screen for a list of 2 banana and 1 tomato seen from
 * the Colruyt shop, and reads the rows of its #table. It checks that three shops are listed in the
 * order Carrefour Market, Colruyt, Aldi, with their prices, distances and scores. With the formula
 * of AutoChefScoreCalculator, a score of 10 is reached only by a shop holding both the lowest
 * price and the shortest distance: 5 × (7/7 + 1/1) = 10 for Colruyt at 6 and 0 km.
 */
package be.ac.valtevel.infof307.g02.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.ac.valtevel.infof307.g02.TestSupport;
import be.ac.valtevel.infof307.g02.database.DatabaseFiller;
import be.ac.valtevel.infof307.g02.models.FindShopsResult;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.scene.Scene;
import javafx.scene.control.TableView;
import javafx.scene.layout.StackPane;

import org.junit.Test;

public class ShowResultControllerTest {

    @Test
    public void resultsListTheShopsThatHoldTheWholeListWithPriceDistanceAndScore() throws Exception {
        TestSupport.resetDatabase();
        DatabaseFiller.fillDatabase();
        GroceryList list = new GroceryList("mylist", Arrays.asList(
                new ProductAmount(new Product("banana", "Kg"), 2), new ProductAmount(new Product("tomato", "Kg"), 1)));
        // Placed on the Colruyt shop, so that shop's distance must be exactly 0.
        Position atColruyt = new Position(50.849319, 4.357506);

        List<FindShopsResult> results = TestSupport.onFxThread(() -> {
            Scene scene = new Scene(new StackPane());
            new ShowResultController(new SceneManager(scene), new Session(new User("bob", "bob123456789")),
                    list, atColruyt);
            // The rows are copied on the JavaFX thread, so the assertions read a snapshot instead
            // of the live table list.
            return new ArrayList<>(((TableView<FindShopsResult>) scene.lookup("#table")).getItems());
        });

        // Three of the four sample shops appear; the order is not by score, since Colruyt outranks
        // the first row.
        assertEquals(3, results.size());
        FindShopsResult carrefour = results.get(0);
        FindShopsResult colruyt = results.get(1);
        assertEquals("Carrefour Market", carrefour.getShopName());
        assertEquals("Colruyt", colruyt.getShopName());
        assertEquals("Aldi", results.get(2).getShopName());
        assertEquals(22.0, carrefour.getPrice(), 1e-6);
        assertEquals(6.0, colruyt.getPrice(), 1e-6);
        assertEquals(0.0, colruyt.getDistance(), 1e-9);
        assertEquals(0.07, carrefour.getDistance(), 1e-9);
        assertEquals(10.0, colruyt.getScore(), 1e-9);
        // By the same formula Carrefour gets 5 × (7/23 + 1/1.07) ≈ 6.19, below Colruyt's 10.
        assertTrue(carrefour.getScore() < colruyt.getScore());
    }
}
