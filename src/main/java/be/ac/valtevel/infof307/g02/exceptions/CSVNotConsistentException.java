package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown when a CSV file is not consistent.
 */
public class CSVNotConsistentException extends Exception {
    /**
     * The message should say which part of the CSV file is inconsistent.
     */
    public CSVNotConsistentException(String message) {
        super(message);
    }
}
