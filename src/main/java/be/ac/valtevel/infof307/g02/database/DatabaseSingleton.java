package be.ac.valtevel.infof307.g02.database;

import be.ac.valtevel.infof307.g02.constants.Constants;
import be.ac.valtevel.infof307.g02.constants.ConstantsLoader;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;

public class DatabaseSingleton {
    /**
     * Provides the access to the database as a singleton.
     * Allows to be sure with concurrency that there's only once instance of the database
     * created and used in the whole application.
     */

    private static volatile Database realDatabase = null;
    /**
     * Each field is created lazily once; the check outside the lock skips synchronization after
     * the first call, and the check inside stops two threads both creating one. The fields are
     * volatile, so no thread sees a Database before it is fully built.
     */
    private static volatile Database testDatabase = null;

    /**
     * This method will return the connection to the global real database (not the test one)
     *
     * @return the Database Object that points to the real database
     */
    public static Database getRealDatabase() throws DatabaseConnectionException {
        if (realDatabase == null) {
            synchronized (DatabaseSingleton.class) {
                if (realDatabase == null) {
                    // If the Database constructor throws, the field stays null and the next call
                    // retries.
                    realDatabase = new Database(Constants.PRODUCTION_DATABASE_PATH);
                }
            }
        }
        return realDatabase;
    }

    /**
     * This method will return the connection to the global test database (not the real one)
     *
     * @return the Database Object that points to the test database
     */
    public static Database getTestDatabase() throws DatabaseConnectionException {
        if (testDatabase == null) {
            // Constants are loaded before reading the test path so tests can call this without
            // loading them first.
            ConstantsLoader.loadAllConstants();
            synchronized (DatabaseSingleton.class) {
                if (testDatabase == null) {
                    testDatabase = new Database(Constants.TEST_DATABASE_PATH);
                }
            }
        }
        return testDatabase;
    }
}
