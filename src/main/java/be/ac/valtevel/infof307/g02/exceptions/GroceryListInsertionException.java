package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown if we failed to insert the grocery list in the database
 */
public class GroceryListInsertionException extends Exception {

    /**
     * The message should tell which grocery list failed to be inserted.
     */
    public GroceryListInsertionException(String message) {
        super(message);
    }
}
