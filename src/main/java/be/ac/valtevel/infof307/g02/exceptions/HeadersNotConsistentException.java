package be.ac.valtevel.infof307.g02.exceptions;

/** Exception thrown when a header of a CSV file is not consistent.
 */
public class HeadersNotConsistentException extends Exception {
    /**
     * The message should say which CSV header is inconsistent with what is expected.
     */
    public HeadersNotConsistentException(String message) {
        super(message);
    }
}
