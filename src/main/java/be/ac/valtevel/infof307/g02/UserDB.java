/*
 * Stores and reads user accounts in the USER table through the connection inherited from Database,
 * using one prepared statement per call with the user name as the row key. addUser and
 * updatePassword pass passwords through HashPassword.hash before writing them, so the table and
 * any User built by getUser hold the hash, not the plain text. Every SQLException is rethrown
 * wrapped in an unchecked IllegalArgumentException, so callers deal with one runtime exception
 * type.
 */
package be.ac.valtevel.infof307.g02;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class UserDB
 * 
 * Cette classe est utilisée pour communiquer entre le programme et
 * la partie de la base de donnée qui contient les utilisateurs.
 *
 */
public class UserDB extends Database {
    
    
    /**
     * Crée une UserDB avec la base de donnée par défaut
     */
    public UserDB( ) throws Exception {
         super();
    }
    
    
    /**
     * Connecte une UserDB à une nouvelle base de donnée
     * 
     * @param databasePath  Chemin de la base de donnée
     */
    public UserDB(final String databasePath) throws Exception {
        // The path goes unchanged to Database, which owns the connection that every query below
        // uses.
        super(databasePath);
    }
    
    
    /**
     * Modifie le nom d'utilisateur d'un utilisateur
     * 
     * @param     oldUserName  Ancien nom d'utilisateur
     * @param     newUserName  Nouveau nom d'utilisateur
     */
    public void updateUserName(String oldUserName, String newUserName) {
        // Bound parameters keep the names out of the SQL text. Every row whose name equals
        // oldUserName is renamed, and if none matches, the update changes nothing and raises no
        // error.
        String query = "UPDATE USER "
                                                + "SET UserName= ? "
                                                +    "WHERE UserName= ?";
        try {
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, newUserName);
            stmt.setString(2, oldUserName);
            stmt.executeUpdate();
            stmt.close();
        }
        catch (SQLException e) {
            // Wrapping turns the checked SQLException into a runtime exception, so callers of
            // these methods never have to declare it.
            throw new IllegalArgumentException(e);
        }
    }
    
    
    /**
     * Modifie le mot de passe d'un utilisateur
     * 
     * @param     userName  Nom d'utilisateur
     * @param     newPassword  Nouveau mot de passe
     */
    public void updatePassword(String userName, String newPassword) {
        // Hashing here, as in addUser, keeps every stored password in the same form, and getUser
        // later returns this hashed value.
        newPassword = HashPassword.hash(newPassword);
        String query = "UPDATE USER "
                                                + "SET Password= ? "
                                                +    "WHERE UserName= ?";
        try {
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, newPassword);
            stmt.setString(2, userName);
            stmt.executeUpdate();
            stmt.close();
        }
        catch (SQLException e) {
            throw new IllegalArgumentException(e);
        }
    }


    /**
     * Renvoie une instance User correspondant à un nom d'utilisateur
     * existant dans la base de donnée.
     * 
     * @param     userName  Nom d'utilisateur
     */
    public User getUser(String userName){
        String query = "SELECT UserName, Password " 
                                                + "FROM USER "
                                                + "WHERE UserName=?";

        try (PreparedStatement stmt = conn.prepareStatement(query)) {
            stmt.setString(1, userName);
            ResultSet result = stmt.executeQuery();
            // The cursor is moved once before the columns are fetched, so only the first matching
            // row is read.
            result.next();
            String userNameFromDB = result.getString("UserName");
            String passwordFromDB = result.getString("Password");
            
            // The User carries the stored hash, so passing it back to addUser would hash the hash
            // again.
            return new User(userNameFromDB, passwordFromDB);
            
        }
        catch (SQLException e) {
            // The message is printed before the rethrow, so the failure shows on standard output
            // even if the caller catches the exception.
            System.out.println("Une erreur est survenue dans getUsername");
            throw new IllegalArgumentException(e);
        }
    }
    
    
    /**
     * Ajouter une instance User dans la base de donnée
     * 
     * @param     user  L'utilisateur à ajouter à la base de donnée
     */
    public void addUser(User user) {
        String userName = user.getUserName();
        String password = user.getPassword();
        // Only the local copy is replaced by its hash before binding, and the User object passed
        // in keeps its plain password.
        password = HashPassword.hash(password);
        String query= "INSERT INTO USER(UserName,Password) VALUES(?,?)";
        try {
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, userName);
            stmt.setString(2, password);
            stmt.executeUpdate();
            stmt.close();
        }
        catch (SQLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    
    /**
     * Suprimer une instance User dans la base de donnée
     * 
     * @param     user  L'utilisateur à suprimer de la base de donnée
     */
    public void delUser(User user) {
        // Only the name serves as the key and the password in user plays no part, so any row with
        // that name is deleted.
        String userName = user.getUserName();
        String query = "DELETE FROM USER WHERE UserName=?";
        try {
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, userName);
            // Deleting a name that is not present removes no row and raises no exception.
            stmt.executeUpdate();
            stmt.close();
        }
        catch (SQLException e) {
            throw new IllegalArgumentException(e);
        }
    }
    
}
