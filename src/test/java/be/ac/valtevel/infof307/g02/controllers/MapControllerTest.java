/*
 * Drives the main screen's map end to end. It fills the sample data, shows the main screen for bob
 * and waits for the embedded page to load. Page scripts then check the shop markers, the user
 * marker and the tour drawn for bob's list. A last call from the page into Java must still update
 * the session's position.
 */
package be.ac.valtevel.infof307.g02.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import be.ac.valtevel.infof307.g02.TestSupport;
import be.ac.valtevel.infof307.g02.constants.Constants;
import be.ac.valtevel.infof307.g02.database.Database;
import be.ac.valtevel.infof307.g02.database.DatabaseFiller;
import be.ac.valtevel.infof307.g02.database.GroceryListDB;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.models.User;

import java.util.concurrent.Callable;

import javafx.concurrent.Worker;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import org.junit.Test;

public class MapControllerTest {

    /**
     * Set once the main screen is shown; script() reads it, so script() can be used only after
     * that.
     */
    private WebEngine engine;

    /**
     * Each page script runs on the JavaFX thread; numbers come back boxed, so assertEquals(4, ...)
     * passes only when the page returns an Integer.
     */
    private Object script(String script) throws Exception {
        return TestSupport.onFxThread(() -> engine.executeScript(script));
    }

    @Test
    public void theMapShowsTheShopsAndTheUserAndDrawsTheBestTour() throws Exception {
        Database db = TestSupport.resetDatabase();
        DatabaseFiller.fillDatabase();
        User bob = new User("bob", "bob123456789");
        Session session = new Session(bob);
        Scene scene = TestSupport.onFxThread(() -> new Scene(new StackPane()));
        SceneManager manager = TestSupport.onFxThread(() -> new SceneManager(scene));
        engine = TestSupport.onFxThread(() -> {
            manager.showMainScreen(session);
            return ((WebView) scene.lookup("#webView")).getEngine();
        });
        // Polls up to 300 times at 100 ms, about 30 s; the loop simply ends on timeout, and the
        // script assertions below then run against whatever has loaded.
        Callable<Boolean> loaded = () -> engine.getLoadWorker().getState() == Worker.State.SUCCEEDED;
        for (int i = 0; i < 300 && !TestSupport.onFxThread(loaded); i++) {
            Thread.sleep(100);
        }

        // Four markers, one per sample shop; the user marker sits at Constants.DEFAULT_LAT before
        // any position is sent from the page.
        assertEquals(4, script("markerPositions.length"));
        assertEquals(50.8444, (double) script("markerPositions[3].latitude"), 1e-9);
        assertEquals(Constants.DEFAULT_LAT, (double) script("userPosition.latitude"), 1e-9);
        String popup = (String) script("markersContent[3]");
        assertTrue(popup.startsWith("<h3>Flo&#39;s Shop</h3>"));
        assertTrue(popup.contains("onclick = \"importShopProducts("));

        // Sets the navigation target in the page, then hands bob's stored list to the route step;
        // the expected drawing is one child under #route whose polyline has three points, plus an
        // accordion in the scene.
        script("navigation(50.849319, 4.355506)");
        GroceryList list = new GroceryListDB(db).getGroceryList(bob, "mylist");
        TestSupport.onFxThread(() -> {
            manager.onBestRouteAlgoReady(list);
            return null;
        });
        assertEquals(1, script("document.getElementById('route').childNodes.length"));
        assertEquals(3, script("document.querySelector('#route polyline').points.numberOfItems"));
        assertNotNull(TestSupport.onFxThread(() -> scene.lookup(".accordion")));

        // The page holds its bridge to Java weakly: the bridge must outlive a garbage collection.
        System.gc();
        // The callback must reach Java after the collection and write the latitude 50.9 straight
        // into the session.
        script("app.updateUserPosition(50.9, 4.4)");
        assertEquals(50.9, session.getPosition().getLatitude(), 1e-9);
    }
}
