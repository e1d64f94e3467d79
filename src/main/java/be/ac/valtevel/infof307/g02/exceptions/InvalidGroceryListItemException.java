/*
 * Checked exception raised by GroceryList.addListItem when an equal item is already in the list.
 */
package be.ac.valtevel.infof307.g02.exceptions;

public class InvalidGroceryListItemException extends Exception {
    public InvalidGroceryListItemException(String message){super(message);}
}
