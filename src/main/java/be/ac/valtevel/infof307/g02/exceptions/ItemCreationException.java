package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Class for the exception thrown when we fail to create an Item
 */
public class ItemCreationException extends Exception{

}
