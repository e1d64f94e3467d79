package be.ac.valtevel.infof307.g02.exceptions;

/** Exceptions used when the DB fails to work properly (i.e. poorly formatted query)
 * or the row inserted isn't relevant (i.e. isn't respecting some constraints)
 */
public class DatabaseException extends Exception {
    /**
     * Callers in ShopDB and UserDB pass a message without the SQL cause attached.
     */
    public DatabaseException(String message) {
        super(message);
    }
}
