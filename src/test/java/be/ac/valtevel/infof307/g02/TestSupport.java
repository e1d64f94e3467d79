package be.ac.valtevel.infof307.g02;

import be.ac.valtevel.infof307.g02.database.Database;
import be.ac.valtevel.infof307.g02.database.DatabaseSingleton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

/**
 * Test helpers: the test database, and the JavaFX thread for the jobs that run through views.
 */
public final class TestSupport {

    private static final List<String> ANSWERED_POPUPS = Collections.synchronizedList(new ArrayList<>());

    private TestSupport() {
    }

    /**
     * Empties the test database and makes it the one that the program's own classes open
     * (DatabaseSingleton.getRealDatabase), so that no test writes the production database. The
     * popups answered so far are forgotten.
     *
     * @return the test database
     */
    public static Database resetDatabase() throws Exception {
        Database testDatabase = DatabaseSingleton.getTestDatabase();
        Field realDatabase = DatabaseSingleton.class.getDeclaredField("realDatabase");
        realDatabase.setAccessible(true);
        realDatabase.set(null, testDatabase);
        testDatabase.empty();
        ANSWERED_POPUPS.clear();
        return testDatabase;
    }

    /**
     * Runs the task on the JavaFX thread, starting the toolkit first if needed. Each popup that
     * opens meanwhile is answered with its first button (OK, or Yes for a question).
     */
    public static <T> T onFxThread(Callable<T> task) throws Exception {
        try {
            Platform.startup(() -> Window.getWindows().addListener(TestSupport::answerPopups));
            Platform.setImplicitExit(false);
        } catch (IllegalStateException alreadyStarted) {
            // The toolkit runs already.
        }
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        return future.get(60, TimeUnit.SECONDS);
    }

    /**
     * @return the texts of the popups answered since the last call
     */
    public static List<String> takeAnsweredPopups() throws Exception {
        return onFxThread(() -> {
            List<String> texts = new ArrayList<>(ANSWERED_POPUPS);
            ANSWERED_POPUPS.clear();
            return texts;
        });
    }

    private static void answerPopups(ListChangeListener.Change<? extends Window> change) {
        while (change.next()) {
            for (Window window : change.getAddedSubList()) {
                if (window.getScene() != null && window.getScene().getRoot() instanceof DialogPane pane) {
                    Platform.runLater(() -> {
                        ANSWERED_POPUPS.add(pane.getContentText());
                        ((Button) pane.lookupButton(pane.getButtonTypes().get(0))).fire();
                    });
                }
            }
        }
    }
}
