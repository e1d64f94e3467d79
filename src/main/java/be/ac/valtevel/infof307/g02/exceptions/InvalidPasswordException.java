package be.ac.valtevel.infof307.g02.exceptions;

/**
 * Exception thrown in case the user try to authenticate itself with the wrong password.
 */
public class InvalidPasswordException extends Exception {}
