/*
 * Opens a SQLite connection through JDBC with foreign key enforcement turned on and keeps it in a
 * protected field, which subclasses such as ShopDB use for their statements. empty clears the User
 * and Shop tables.
 */
package be.ac.valtevel.infof307.g02;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.sqlite.SQLiteConfig;

/**
 * Main interface for the databases.
 */
public class Database {

    protected Connection conn;

    public Database() throws Exception{
        // The default path is relative, so it resolves against the process's working directory.
        this("../src/be/ac/valtevel/infof307/g02/DatabaseGenie.db");
    }
    public Database(String databasePath) throws Exception {
        SQLiteConfig config = new SQLiteConfig();
        // SQLite checks foreign keys only when they are enabled on the connection, so this setting
        // covers every statement run on conn.
        config.enforceForeignKeys(true);
        String connectionPath = "jdbc:sqlite:" + databasePath;
        conn = null;
        try {
          Class.forName("org.sqlite.JDBC");
          conn = DriverManager.getConnection(connectionPath, config.toProperties());

        } catch ( Exception e ) {
          System.err.println(e.getClass().getName() + ": " + e.getMessage());
          throw e;
        }

      }

    public void empty() throws SQLException {
        PreparedStatement emptyUser = conn.prepareStatement("DELETE FROM User;");
        emptyUser.execute();
        emptyUser.close();
        PreparedStatement emptyShop = conn.prepareStatement("DELETE FROM Shop;");
        emptyShop.execute();
        emptyShop.close();
    }
}
