package be.ac.valtevel.infof307.g02.exceptions;

/** Exception thrown when a recipe could not be created.
 */
public class RecipeCreationException extends Exception {
    /**
     * The message should say why the recipe could not be created.
     */
    public RecipeCreationException(String msg){
        super(msg);
    }
}
