package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown if we are not able to find the searched recipe in the database
 */
public class NoSuchRecipeException extends Exception {
    /**
     * The message should name the recipe that could not be found.
     */
    public NoSuchRecipeException(String message) {
        super(message);
    }
}
