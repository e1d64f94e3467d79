package be.ac.valtevel.infof307.g02.exceptions;

/** Class thrown when no user account was found
 */
public class NoSuchUserFoundException extends Exception {
    /**
     * UserDB.getUser throws this when the username query returns no row.
     */
    public NoSuchUserFoundException(String message) {
        super(message);
    }
}
