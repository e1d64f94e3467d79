package be.ac.valtevel.infof307.g02.database;

import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.NoSuchUserFoundException;
import be.ac.valtevel.infof307.g02.exceptions.UserNameTakenException;
import be.ac.valtevel.infof307.g02.models.User;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class to manage the user records in the database.
 */
public class UserDB extends ObjectDB {

    /**
     * Constructor for the UserDB class
     * @throws DatabaseConnectionException : When the connection to the DB failed
     */
    public UserDB() throws DatabaseConnectionException {
    }

    /**
     * Constructor for the UserDB class.
     *
     * @param database : The database we use.
     */
    public UserDB(Database database) {
        super(database);
    }

    /**
     * Update the user name of a user.
     * @param oldUserName : The current username.
     * @param newUserName : The new username.
     * @throws UserNameTakenException : Another user already has the requested username.
     */
    public void updateUserName(String oldUserName, String newUserName) throws UserNameTakenException {
        // An old username that matches no row updates nothing and throws no exception.
        String query = "UPDATE USER SET UserName = ? WHERE UserName = ?";
        try (PreparedStatement statement = this.db.createPreparedStatement(query)) {
            statement.setString(1, newUserName);
            statement.setString(2, oldUserName);
            statement.executeUpdate();
        } catch (SQLException e) {
            // Every SQLException, whatever its cause, is reported as a taken username.
            throw new UserNameTakenException("Error updating the username " + e.getMessage());
        }
    }


    /**
     * Update the password of a user.
     * @param userName : The username
     * @param newHashedPassword : The new (hashed) password.
     * @throws DatabaseException : If something went wrong while updating the password.
     */
    public void updatePassword(String userName, String newHashedPassword) throws DatabaseException {
        String query = "UPDATE USER SET Password = ? WHERE UserName = ?";
        try (PreparedStatement statement = this.db.createPreparedStatement(query)) {
            statement.setString(1, newHashedPassword);
            statement.setString(2, userName);
            // A username that matches no row changes nothing and reports no error.
            statement.executeUpdate();
        } catch (SQLException e) {
            throw new DatabaseException("Error while updating Password" + e.getMessage());
        }

    }

    /**
     * Try to get a user from the DB. Will look for a user according to it's username.
     *
     * @param userName : The user name of the user.
     * @return Return the user.
     * @throws DatabaseException       : Failed to get the user.
     * @throws NoSuchUserFoundException : No user exist with that user name.
     */
    public User getUser(String userName) throws DatabaseException, NoSuchUserFoundException {
        String query = "SELECT UserName, Password FROM USER WHERE UserName = ?";

        try (PreparedStatement statement = this.db.createPreparedStatement(query)) {
            statement.setString(1, userName);
            statement.execute();
            ResultSet result = statement.getResultSet();
            // An empty result means the username is unknown, which is told apart from a database
            // failure.
            if (!result.next()) {
                throw new NoSuchUserFoundException("There is no user with username " + userName);
            }
            String userNameFromDB = result.getString("UserName");
            // The stored password text is turned into bytes with the platform default charset.
            byte[] passwordFromDB = result.getString("Password").getBytes();
            return new User(userNameFromDB, passwordFromDB);
        } catch (SQLException e) {
            throw new DatabaseException("Error while getting the user");
        }
    }

    /**
     * Add the user in the database.
     * @param user : The user to add in the database.
     * @throws UserNameTakenException : There already is an user using this user name.
     */
    public void addUser(User user) throws UserNameTakenException {
        String userName = user.getUserName();
        String hashedPassword = user.getHashedPassword();
        String query = "INSERT INTO User(UserName, Password) VALUES(?,?)";

        try (PreparedStatement statement = this.db.createPreparedStatement(query)) {
            statement.setString(1, userName);
            statement.setString(2, hashedPassword);
            // A unique constraint on UserName is what makes a duplicate fail here and map to
            // UserNameTakenException.
            statement.executeUpdate();
        } catch (SQLException e) {
            // Any SQLException, not only a duplicate, is reported as a taken username.
            throw new UserNameTakenException("Username already taken " + e.getMessage());
        }
    }

    /**
     * Delete a given user from the database.
     *
     * @param user : The user to delete.
     */
    public void deleteUser(User user) {
        String userName = user.getUserName();
        String query = "DELETE FROM USER WHERE UserName=?";

        try (PreparedStatement statement = this.db.createPreparedStatement(query)) {
            statement.setString(1, userName);
            // Deleting a username that does not exist changes nothing and does not fail.
            statement.executeUpdate();
        } catch (SQLException e) {
            // SQL errors leave as an unchecked IllegalArgumentException, so callers are not forced
            // to handle them.
            throw new IllegalArgumentException(e);
        }
    }

}
