package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown if we failed to insert an item of a grocery list
 */
public class GroceryListItemInsertException extends Exception {

    /**
     * The message should tell which grocery list item failed to be inserted.
     */
    public GroceryListItemInsertException(String message) {
        super(message);
    }

}
