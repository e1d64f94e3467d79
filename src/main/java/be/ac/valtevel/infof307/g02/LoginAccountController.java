/*
 * Drives the login screen. The login button stays disabled until both fields have text. login
 * hashes the typed password and compares it with the one UserDB stores for that name; on a match
 * it builds a Session and asks the SceneManager for the main screen. register only switches to the
 * registration screen.
 */
package be.ac.valtevel.infof307.g02;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;

public class LoginAccountController extends Controller {
    @FXML private Button loginButton;
    @FXML private PasswordField passwordField;
    @FXML private TextField userNameField;
    @FXML private Button registerButton;
    @FXML private Label errorLabel;
    
    /**
     * Stays null if the UserDB constructor throws; lookups then throw and count as a failed login.
     */
    private UserDB database;
    
    /**
     * Creates a new instance and adds the database.
     */
    public LoginAccountController() {
        try {
            database = new UserDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the login button disable property to true when the
     * password or username field is empty.
     */
    @FXML
    private void initialize() {
        loginButton.disableProperty().bind(Bindings.isEmpty(userNameField.textProperty())
                .or(Bindings.isEmpty(passwordField.textProperty())));
    }
    
    @FXML
    public void login(ActionEvent event) {
        // The username is trimmed but the password is kept as typed, so spaces in a password
        // matter.
        String userName = userNameField.getText().trim();
        String password = passwordField.getText();

        if (!areCredentialsCorrect(userName, password)) {
            errorLabel.setText("Incorrect credentials");
            return;
        }
        connectUser(userName, password);
    }

    private void connectUser(String userName, String password) {
        User newUser;
        try {
            // User rejects an empty name or password. The credentials have already matched at this
            // point, so a failure here just leaves the screen as it is.
            newUser = new User(userName, password);
        } catch (Exception e) {
            return;
        }

        Session newSession = new Session(newUser);
        manager.showMainScreen(newSession);
    }

    /**
     * Checks if the entered credentials correspond to an existing
     * user's credentials.
     * @param userName the username entered in the gui.
     * @param password the not-yet hashed password entered in the gui.
     * @return true if the password and the retrieved database password match.
     */
    private boolean areCredentialsCorrect(String userName, String password) {
        password = HashPassword.hash(password);
        String passwordFromDB;
        try {
            // Any exception, including one for an unknown user, makes the check fail.
            passwordFromDB = database.getUser(userName).getPassword();
        } catch (Exception e) {
            // User not found
            return false;
        }
        // Compares the hash of the typed password with the stored value as strings.
        return (password.equals(passwordFromDB));
    }

    @FXML
    public void register(ActionEvent event) {
        manager.showRegisterScreen();
    }
}
