package be.ac.valtevel.infof307.g02.database;

import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.sqlite.SQLiteConfig;

public class Database {
    /**
     * Represents the database. This object is to be used with other classes in order to create SQL requests to the
     * Database. DB Filler should be used to properly set up the Existence and Connection to this database.
     */
    protected Connection conn;

    /**
     * Constructor for the Database object. Creates a connection to the db and inits the values
     *
     * @param databasePath The path to the database to create the connection
     */
    public Database(String databasePath) throws DatabaseConnectionException {

        // Foreign keys are enforced on this connection, so inserts that name a missing user,
        // product or list fail with an SQLException, and deletes may be refused or cascade as the
        // schema defines.
        SQLiteConfig config = new SQLiteConfig();
        config.enforceForeignKeys(true);
        // The path is resolved as a classpath resource, not a file system path, so the database
        // must be packaged or reachable on the classpath.
        String connectionPath = "jdbc:sqlite::resource:" + databasePath;

        this.conn = null;
        try {
            // Load the driver.
            Class.forName("org.sqlite.JDBC");
            // Open a connection to the database.
            this.conn = DriverManager.getConnection(connectionPath, config.toProperties());
        } catch (SQLException | ClassNotFoundException e) {
            // SQL failures and a missing driver class are reported.
            throw new DatabaseConnectionException(
                    "An error occured during the database connection " + e.getMessage());
        } catch (Exception constructorException) {
            // Other exceptions are silenced; the connection then stays null
        }
    }

    /**
     * Empties all the tables of the Database
     */
    public void empty() throws SQLException {
        // Order matters with foreign keys enforced: rows in other tables that point at these may
        // make a delete fail, and the tables of grocery lists, recipes and their items are not
        // emptied here.
        PreparedStatement emptyUser = conn.prepareStatement("DELETE FROM User;");
        emptyUser.execute();
        emptyUser.close();
        PreparedStatement emptyShop = conn.prepareStatement("DELETE FROM Shop;");
        emptyShop.execute();
        emptyShop.close();
        PreparedStatement emptyProduct = conn.prepareStatement("DELETE FROM Product;");
        emptyProduct.execute();
        emptyProduct.close();
    }

    /**
     * Interface method used to execute SQL query
     *
     * @param query The query to execute
     * @return The result of the query
     */
    public ResultSet executeQuery(String query) throws SQLException {
        // The Statement is never closed by this method; it stays open as long as the returned
        // ResultSet is used.
        Statement statement = conn.createStatement();
        return statement.executeQuery(query);
    }

    /**
     * Interface method used to return prepared statement
     *
     * @param statement The query to execute
     * @return The prepared query
     */
    public PreparedStatement createPreparedStatement(String statement) throws SQLException {
        return conn.prepareStatement(statement);
    }

    /**
     * Interface method used to create prepared statement
     * which will return the generated keys
     *
     * @param statement The query to execute
     * @return The prepared query
     */
    public PreparedStatement createPreparedStatementWithGeneratedKeys(String statement)
            throws SQLException {
        // The statement only exposes generated keys if the caller executes it and then reads them
        // with getGeneratedKeys().
        return conn.prepareStatement(statement, Statement.RETURN_GENERATED_KEYS);
    }
}
