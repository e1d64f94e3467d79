package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception class that indicate that an error occurred when inserting a recipe into the database
 * or moving a recipe into an other database.
 */
public class RecipeInsertionException extends Exception {
    /**
     * Used both for a failed insert and for a failed move to another database.
     */
    public RecipeInsertionException(String msg){
        super(msg);
    }
}
