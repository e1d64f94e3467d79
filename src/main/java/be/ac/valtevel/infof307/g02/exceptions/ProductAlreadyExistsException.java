package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown if we try to insert a product in a database table but that product already exists
 */
public class ProductAlreadyExistsException extends Exception {
    /**
     * The message should name the product that already exists in the table.
     */
    public ProductAlreadyExistsException(String message) {
        super(message);
    }
}
