package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Custom exception used when creating the User's name / password
 * is invalid and can therefore not be used to create his account
 */
public class UserCreationException extends Exception {

}
