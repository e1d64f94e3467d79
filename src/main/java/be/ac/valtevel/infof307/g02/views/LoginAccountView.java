/*
 * Builds the login screen from loginAccount.fxml, with this object as its FXML controller, and
 * installs it as the given scene's root. The login button stays disabled while either field is
 * empty. Pressing it clears the error label and hands the credentials to the controller, which may
 * then call one of the two error display methods. Register only asks the controller to show the
 * registration view.
 */
package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.LoginAccountController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;

import java.io.IOException;
import java.net.URL;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;

public class LoginAccountView extends ViewHandlingDBExceptions {
    @FXML private Button loginButton;
    @FXML private PasswordField passwordField;
    @FXML private TextField userNameField;
    @FXML private Button registerButton;
    @FXML private Label errorLabel;
    private LoginAccountController controller;

    public LoginAccountView(LoginAccountController controller, Scene scene) throws IOException {
        this.controller = controller;

        URL resource = this.getClass().getResource(SceneManager.PATH + "loginAccount.fxml");
        FXMLLoader loader = new FXMLLoader(resource);
        // Must come before load so the @FXML fields are injected into this instance and initialize
        // runs on it.
        loader.setController(this);
        scene.setRoot(loader.load());
    }

    @FXML
    private void initialize() {
        // A user name of only spaces still enables the button, yet the name passed on is empty
        // after trimming.
        this.loginButton.disableProperty().bind(this.userNameField.textProperty().isEmpty()
                .or(this.passwordField.textProperty().isEmpty()));
    }

    @FXML
    public void login(ActionEvent event){
        // Clears a message left by an earlier attempt.
        this.errorLabel.setText("");
        String userName = this.userNameField.getText().trim();
        // The password is not trimmed, so its leading or trailing spaces are sent as typed.
        String password = this.passwordField.getText();
        this.controller.login(userName, password);
    }

    public void showIncorrectCredentialsError() {
        this.errorLabel.setText("Incorrect credentials");
    }

    public void showInvalidCredentialsError(){
        this.errorLabel.setText("Invalid credentials");
    }

    @FXML
    public void register(ActionEvent event) {
        this.controller.showRegisterView();
    }
}
