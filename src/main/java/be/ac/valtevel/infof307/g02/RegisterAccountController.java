/*
 * Drives the registration screen. The register button stays disabled until all three text fields
 * are filled and the terms checkbox is ticked. register requires the two passwords to match
 * exactly, builds a User, stores it with UserDB and returns to the login screen on success. Errors
 * are written to a single label.
 */
package be.ac.valtevel.infof307.g02;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

public class RegisterAccountController extends Controller {
    /**
     * Stays null if the UserDB constructor throws; registering then reports a database error.
     */
    private UserDB database;

    @FXML private TextField userNameField;
    @FXML private TextField passwordField;
    @FXML private TextField confirmPasswordField;
    @FXML private CheckBox checkBoxToU;
    @FXML private Button registerButton;
    @FXML private Button returnToLoginButton;
    @FXML private Label errorLabel;

    /**
     * Creates a new instance of registeraccountcontroller and assigns the database.
     */
    public RegisterAccountController() {
        try {
            database = new UserDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main initialization function to enable the OK button when all of the fields are filled
     * and terms of use have been accepted.
     */
    @FXML
    private void initialize() {
        registerButton.disableProperty().bind(Bindings.
                isEmpty(userNameField.textProperty())
                .or(Bindings.isEmpty(passwordField.textProperty()))
                .or(Bindings.isEmpty(confirmPasswordField.textProperty()))
                .or(checkBoxToU.selectedProperty().not()));
    }
    
    /**
     * The username arrives untrimmed. User trims it and rejects an empty result, so a name made
     * only of spaces enables the button but shows "Invalid username!".
     */
    private void createUser(String userName, String password) {
        User newUser;
        try {
            newUser = new User(userName, password);
        } catch (Exception e) {
            errorLabel.setText("Invalid username!");
            return;
        }

        if (database == null) {
            errorLabel.setText("Database error !");
            return;
        }

        try {
            // Every failure of addUser is reported as a duplicate username.
            database.addUser(newUser);
        } catch (Exception e) {
            errorLabel.setText("Error username already exist !");            
            return;
        }

        System.out.println("User created !");

        // Reached only after the user has been stored.
        manager.showLoginScreen();
    }

    /**
     * Registers a new user if the passwords match.
     * @param event Event associated and where the function is called.
     */
    @FXML
    public void register(ActionEvent event) {
        if (checkPasswords(passwordField.getText(), confirmPasswordField.getText())) {
            createUser(userNameField.getText(), passwordField.getText());
        }
        else {
            errorLabel.setText("Password don't match !");            
        }
    }

    /**
     * Check if the passwords are equals.
     * @param password
     * @param confirmPassword
     * @return this password and confirmPassword are equals
     */
    boolean checkPasswords(String password, String confirmPassword) {
        // Exact comparison with no trimming, so "abc" and "abc " do not match.
        return password.equals(confirmPassword);
    }

    public void returnToLogin(ActionEvent event) {
        manager.showLoginScreen();
    }
}
