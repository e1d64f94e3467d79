package be.ac.valtevel.infof307.g02.models;

import be.ac.valtevel.infof307.g02.exceptions.InvalidPasswordException;
import be.ac.valtevel.infof307.g02.exceptions.UserCreationException;
import be.ac.valtevel.infof307.g02.utils.HashPassword;
import be.ac.valtevel.infof307.g02.utils.Utils;

/**
 * Class that describe the user
 * For security reasons we dont need to keep the password in plain text
 */
public class User {
    private String userName;
    private String hashedPassword;

    /**
     * Create a user and hash the password
     * @param userName The nickname of an user
     * @param password Password used for login
     * @throws UserCreationException If username is empty or password is invalid
     */
    public User(String userName, String password) throws UserCreationException {
        // Trimming before the empty check makes a whitespace-only name invalid; the trimmed name
        // is what is stored. A null name throws NullPointerException here.
        userName = userName.trim();
        if (userName.equals("") || !isPasswordValid(password)){
            throw new UserCreationException();
        }

        this.userName = userName;
        this.hashedPassword = HashPassword.hash(password);
    }

    /**
     * Create an User with hashed password
     * @param userName The nickname of an user
     * @param hashedPassword Password used for login
     */
    public User(String userName, byte[] hashedPassword){
        this.userName = userName;
        // Builds the string with the platform default charset; getHashedPasswordBytes uses the
        // same, so bytes round-trip only on one platform setting.
        this.hashedPassword=new String(hashedPassword);
    }

    /**
     * Check requirements for creating a password:
     * - minimal length 8 and combine at least two patterns among:
     *      digits (0..9), lowercase letters (a..z), uppercase letters (A..Z), and punctuations.
     * @param password password
     * @return if the password is valid
     */
    public static boolean isPasswordValid(String password){
        // Length is checked first so short passwords never reach the regex matching.
        if (password.length() < 8) {
            return false;
        }

        // check digit, lowercase letters and uppercase letters
        int numCharacterGroups = 0;
        // Each pattern counts one group at most, however many characters of that kind appear;
        // "abcdefg1" scores 2 (lowercase and digit).
        String[] patterns = {".*[0-9]+.*", ".*[a-z]+.*", ".*[A-Z]+.*"};

        for (String s : patterns) {
            if (password.matches(s)) {
                numCharacterGroups++;
            }
        }
        // check punctuations
        if (Utils.hasSpecialChar(password)) {
            numCharacterGroups++;
        }

        // Two of the four groups are enough, so all-lowercase with one digit passes.
        return numCharacterGroups >= 2;
    }

    /**
     *
     * @return username
     */
    public String getUserName() {
        return userName;
    }

    /**
     *
     * @param newUserName New username
     * @throws IllegalArgumentException If username is empty
     */
    public void setUserName(String newUserName) {
        // Same trimming rule as the constructor; the stored name has no surrounding spaces.
        newUserName = newUserName.trim();
        if (newUserName.equals("")) {
            throw new IllegalArgumentException();
        }
        userName = newUserName;
    }

    /**
     *
     * @param password Password to check
     * @return Whether or not it matches with the current password
     */
    public boolean passwordMatches(String password){
        // Compares hashes, so this only works if HashPassword.hash gives the same output for the
        // same input.
        return hashedPassword.equals(HashPassword.hash(password));
    }

    /**
     *
     * @param newUser User to check
     * @return Whether or not it matches with the current password
     */
    public boolean passwordMatches(User newUser) {
        // Compares stored hashes directly; the other user must hold a hash, not a plain password.
        return hashedPassword.equals(newUser.getHashedPassword());
    }

    public String getHashedPassword() {
        return hashedPassword;
    }

    public void setHashedPassword(String hashedPassword) {
        this.hashedPassword = hashedPassword;
    }


    public byte[] getHashedPasswordBytes() {
        return hashedPassword.getBytes();
    }

    /**
     *
     * @param newPassword New Password
     * @throws InvalidPasswordException If password does not comply with the rules
     */
    public void setPassword(String newPassword) throws InvalidPasswordException {
        if (isPasswordValid(newPassword)) {
            hashedPassword = HashPassword.hash(newPassword);
        } else {
            throw new InvalidPasswordException();
        }
    }
}
