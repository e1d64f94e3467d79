package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown when failing to connect to the database.
 */
public class DatabaseConnectionException extends Exception {
    /**
     * The message should say why the connection to the database failed.
     */
    public DatabaseConnectionException(String message) {
        super(message);
    }
}
