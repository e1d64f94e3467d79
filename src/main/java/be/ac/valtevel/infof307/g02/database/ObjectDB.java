package be.ac.valtevel.infof307.g02.database;

import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;

import java.sql.SQLException;

/**
 * Subclasses either share the real database singleton or get one passed in, mainly for tests.
 */
public abstract class ObjectDB {
    /**
     * Parent class used to structure the Database classes. Every table of the database is associated to a class which
     * inherits from ObjectDB. Provide an attribute containing a Database object to the main class. The ObjectDB class
     * tries to provide a "translation" so our Java object can exist in our Database (no need to have another class to
     * redefine those objects). It's the generic interface between application data and database data.
     */
    protected Database db;

    /**
     * Default constructor.
     */
    public ObjectDB() throws DatabaseConnectionException {
        db = DatabaseSingleton.getRealDatabase();
    }

    /**
     * Constructor with a parameter.
     *
     * @param database The database to work with
     */
    public ObjectDB(Database database) {
        db = database;
    }

    /** Method to empty all the tables in the database. */
    public void emptyAllTables() throws SQLException {
        // This empties only the tables listed in Database.empty, whatever the subclass.
        db.empty();
    }
}
