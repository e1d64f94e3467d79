package be.ac.valtevel.infof307.g02.exceptions;

/** Exception raised when the username is already taken in the database
 */
public class UserNameTakenException extends Exception {
    /**
     * UserDB throws this for any SQLException in addUser or updateUserName.
     */
    public UserNameTakenException(String message) {
        super(message);
    }
}
