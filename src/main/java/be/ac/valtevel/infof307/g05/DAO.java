package be.ac.valtevel.infof307.g05;

import java.sql.Connection;

public abstract class DAO<T> {
    /**
     * Every DAO subclass uses the single shared connection returned by ConnexionSQLite.
     */
    protected Connection connect = ConnexionSQLite.getInstance();

    /*
     * Store data in database
     */
    public abstract void add(T store);
    /*
     * Check if the login exist
     */
    public abstract boolean loginExist(T login);
    /*
     * Check if the email exist
     */
    public abstract boolean mailExist(T mail);
    /*
     * Check if the password correspond to the login
     */
    public abstract boolean checkLoginAndPassword(T item);
}
