/*
 * Shows the registration form from registerAccount.fxml and passes a username and password to the
 * controller only once both password fields agree. The register button stays disabled until every
 * field has text and the terms checkbox is ticked. The controller then reports the outcome through
 * the success popup, through the invalid-credentials message together with the password rules, or
 * through the taken-username message.
 */
package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.RegisterAccountController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;

import java.io.IOException;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

/**
 * View used to register a new account when a user is not yet registered.
 */
public class RegisterAccountView extends ViewHandlingDBExceptions {
    @FXML
    private TextField userNameField;
    @FXML
    private TextField passwordField;
    @FXML
    private TextField confirmPasswordField;
    @FXML
    private CheckBox checkBoxToU;
    @FXML
    private Button registerButton;
    @FXML
    private Button returnToLoginButton;
    @FXML
    private Label errorLabel;

    private RegisterAccountController controller;

    public RegisterAccountView(RegisterAccountController controller, Scene scene) throws IOException {
        this.controller = controller;
        FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "registerAccount.fxml"));
        loader.setController(this);
        scene.setRoot(loader.load());
    }

    /**
     * The loader calls this after injecting the fields during load(), so the binding is in place
     * before the form is used; a field holding only spaces counts as non-empty.
     */
    @FXML
    private void initialize() {
        registerButton.disableProperty().bind(
                Bindings.isEmpty(userNameField.textProperty())
                        .or(Bindings.isEmpty(passwordField.textProperty()))
                        .or(Bindings.isEmpty(confirmPasswordField.textProperty()))
                        .or(checkBoxToU.selectedProperty().not())
        );
    }

    public void showSuccessPopup() {
        Popup.popupAccountCreated();
    }

    public void showInvalidCredentialsError() {
        errorLabel.setText("Invalid Credentials!");
        Popup.showPopupPasswordRules(Alert.AlertType.WARNING);
    }

    public void showUserNameTakenError() {
        errorLabel.setText("Error username already exist !");
    }

    public void showInfoPasswordPopup() {
        Popup.showPopupPasswordRules(Alert.AlertType.INFORMATION);
    }

    @FXML
    public void register(ActionEvent event) {
        String password = passwordField.getText();
        String confirmPassword = confirmPasswordField.getText();
        // The comparison is exact and case-sensitive. On a mismatch nothing reaches the controller
        // and only the label changes. The username is sent as typed, without trimming.
        if (password.equals(confirmPassword)) {
            String userName = userNameField.getText();
            controller.createUser(userName, password);
        } else {
            errorLabel.setText("Password don't match !");
        }
    }

    public void returnToLogin(ActionEvent event) {
        controller.returnToLogin();
    }
}
