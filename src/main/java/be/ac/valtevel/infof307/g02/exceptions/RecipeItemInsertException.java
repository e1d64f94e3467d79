package be.ac.valtevel.infof307.g02.exceptions;

/** Exception thrown during the creation of a new Recipe Item
 * (i.e if the product doesn't exist, the amount is invalid...)
 */
public class RecipeItemInsertException extends Exception {
    /**
     * The message should say which item failed, for example an unknown product.
     */
    public RecipeItemInsertException(String msg) {
        super(msg);
    }
}
