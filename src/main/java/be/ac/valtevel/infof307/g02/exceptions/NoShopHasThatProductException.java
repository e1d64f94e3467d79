package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown if a product is not present in a database table
 */
public class NoShopHasThatProductException extends Exception {
    /**
     * The message should name the product that no shop has.
     */
    public NoShopHasThatProductException(String message) {
        super(message);
    }
}
