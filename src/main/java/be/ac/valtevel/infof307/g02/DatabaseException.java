/*
 * Checked exception carrying a message; ShopDB.getAllShops throws it when an SQL query fails.
 */
package be.ac.valtevel.infof307.g02;

/**
 * This class represents an error from the database.
 */
public class DatabaseException extends Exception{

  /**
   * Generates an exception with the specified message.
   * @param message The exception's message.
   */
  public DatabaseException(String message) {
    super(message);
  }
}
