package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown in case we search for a shop in the database but nothing exists.
 */
public class NoSuchShopException extends Exception {
}
