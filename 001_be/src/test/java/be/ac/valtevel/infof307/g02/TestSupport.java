package be.ac.valtevel.infof307.g02;

import be.ac.valtevel.infof307.g02.database.Database;
import be.ac.valtevel.infof307.g02.database.DatabaseSingleton;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/**
 * Test helpers: the test database, and the JavaFX thread for the jobs that run through views.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Empties the test database and makes it the one that the program's own classes open
     * (DatabaseSingleton.getRealDatabase), so that no test writes the production database.
     *
     * @return the test database
     */
    public static Database resetDatabase() throws Exception {
        Database testDatabase = DatabaseSingleton.getTestDatabase();
        Field realDatabase = DatabaseSingleton.class.getDeclaredField("realDatabase");
        realDatabase.setAccessible(true);
        realDatabase.set(null, testDatabase);
        testDatabase.empty();
        return testDatabase;
    }

    /**
     * Runs the task on the JavaFX thread, starting the toolkit first if needed.
     */
    public static <T> T onFxThread(Callable<T> task) throws Exception {
        try {
            Platform.startup(() -> { });
            Platform.setImplicitExit(false);
        } catch (IllegalStateException alreadyStarted) {
            // The toolkit runs already.
        }
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        return future.get(60, TimeUnit.SECONDS);
    }
}
