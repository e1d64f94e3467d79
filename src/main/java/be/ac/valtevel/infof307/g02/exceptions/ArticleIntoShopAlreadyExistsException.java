package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown in case we try to insert a product in the shops but the product already exist.
 */
public class ArticleIntoShopAlreadyExistsException extends Exception {

    /**
     * ShopDB throws this for any failed ShopHasProduct insert, not only duplicates.
     */
    public ArticleIntoShopAlreadyExistsException(String message) {
        super(message);
    }
}
