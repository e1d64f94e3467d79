package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown when a record is not consistent.
 */
public class RecordNotConsistentException extends Exception {
    /**
     * The message should say which record is inconsistent and how.
     */
    public RecordNotConsistentException(String message) {
        super(message);
    }
}
