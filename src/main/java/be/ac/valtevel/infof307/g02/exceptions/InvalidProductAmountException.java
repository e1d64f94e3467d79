package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown during the creation of an Article of Product, if the amount of a product is invalid
 */
public class InvalidProductAmountException extends Exception{
    /**
     * The message should give the product and the amount that was rejected.
     */
    public InvalidProductAmountException(String message){
        super(message);
    }
}
