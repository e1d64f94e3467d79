/*
 * Holds a username and a password. The name is trimmed, and an empty name or password is refused
 * both on construction and in the setters. The password is kept exactly as given.
 */
package be.ac.valtevel.infof307.g02;

/**
 * Class representing the user of the program.
 * This class contains all information needed to represent a user.
 * The user credentials are used to retrieved the session's information.
 */
public class User {
    private String userName;
    private String password;
    
    /**
     * Generates a new instance of user and sets
     * its attributes.
     * @param userName its username.
     * @param password its user's password.
     */
    public User (String userName, String password) {
        // Trimmed before the check, so a name made only of spaces is refused; a null name or
        // password throws NullPointerException.
        userName = userName.trim();
        if (userName.equals("") || password.equals("")) {
            throw new IllegalArgumentException();
        }
        this.userName = userName;
        this.password = password;
    }

    /**
     * @return user's username.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @return user's password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Setter for user name.
     * @param newUserName new username for the user.
     */
    public void setUserName(String newUserName) {
        // Follows the same trimming rule as the constructor; for example, " bob " becomes "bob".
        newUserName = newUserName.trim();
        if (newUserName.equals("")) {
            throw new IllegalArgumentException();
        }
        this.userName = newUserName;
    }

    /**
     * Setter for the user's password.
     * @param newPassword the new password.
     */
    public void setPassword(String newPassword) {
        // No trimming here, so a password made of spaces is accepted.
        if ("".equals(newPassword)) {
            throw new IllegalArgumentException();
        }
        this.password = newPassword;
    }
}
