package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown in case we search for a product in the database but can't find anything
 */
public class NoProductFoundException extends Exception {
    /**
     * The message should name the product that could not be found.
     */
    public NoProductFoundException(String message) {
        super(message);
    }
}
