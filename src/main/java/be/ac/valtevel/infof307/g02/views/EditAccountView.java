/*
 * Replaces the root of the given scene with the edit-account form from editAccount.fxml and relays
 * its fields to the controller. save passes the username and current password trimmed but the two
 * new password fields untouched, in the order username, current, new, confirm. The controller
 * answers through the show methods and hideAllLabels. The save button is enabled only when the
 * current password is filled and at least one of the username, new password or confirmation fields
 * has text.
 */
package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.EditAccountController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;

import java.io.IOException;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

public class EditAccountView extends ViewHandlingDBExceptions {
    @FXML
    private TextField userNameField;
    @FXML
    private TextField passwordField;
    @FXML
    private TextField confirmPasswordField;
    @FXML
    private TextField currentPasswordField;
    @FXML
    private Button saveButton;
    @FXML
    private Label passwordInfoLabel;
    @FXML
    private Label userNameInfoLabel;
    @FXML
    private Label errorLabel;

    private EditAccountController controller;

    public EditAccountView(EditAccountController controller, Scene scene) throws IOException {
        this.controller = controller;

        FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "editAccount.fxml"));
        loader.setController(this);
        // FXMLLoader calls initialize during this load, after injecting the fields, so the binding
        // exists before the form is displayed.
        scene.setRoot(loader.load());
    }

    @FXML
    private void initialize() {
        // disable saveButton if empty
        saveButton.disableProperty().bind(userNameField.textProperty().isEmpty()
                .and(passwordField.textProperty().isEmpty()
                        .and(confirmPasswordField.textProperty().isEmpty()))
                .or(currentPasswordField.textProperty().isEmpty()));
    }

    public String getCurrentPasswordField() {
        return currentPasswordField.getText().trim();
    }

    public String getUserNameField() {
        return userNameField.getText().trim();
    }

    public String getPasswordField() {
        // Not trimmed, unlike the username and current password, so leading or trailing spaces
        // remain part of the new password.
        return passwordField.getText();
    }

    public String getConfirmPasswordField() {
        return confirmPasswordField.getText();
    }

    public Button getSaveButton() {
        return saveButton;
    }

    public void showErrorPassword() {
        // The red style stays on the label after hideAllLabels, which clears only the text.
        passwordInfoLabel.setStyle("-fx-text-fill: red;");
        passwordInfoLabel.setText("Error while editing password");
        Popup.showPopupPasswordRules(Alert.AlertType.WARNING);
    }

    public void showErrorUsername() {
        userNameInfoLabel.setStyle("-fx-text-fill: red;");
        userNameInfoLabel.setText("Error while editing username");
    }

    public void hideAllLabels() {
        // The labels are cleared only when at least one of them has text; otherwise nothing
        // changes.
        if (!passwordInfoLabel.getText().isEmpty()
                || !userNameInfoLabel.getText().isEmpty()
                || !errorLabel.getText().isEmpty()) {
            passwordInfoLabel.setText("");
            userNameInfoLabel.setText("");
            errorLabel.setText("");
        }
    }

    public void showPasswordsDontMatchError() {
        passwordInfoLabel.setStyle("-fx-text-fill: red;");
        passwordInfoLabel.setText("Password don't match !");
    }

    public void showInvalidCurrentPasswordError() {
        errorLabel.setStyle("-fx-text-fill: red;");
        errorLabel.setText("Invalid current Password ");
    }

    public void showInfoPasswordPopup() {
        Popup.showPopupPasswordRules(Alert.AlertType.INFORMATION);
    }

    public void showProfileEditedPopup() {
        Popup.popupAccountProfileEdited();
    }

    public void save(ActionEvent event) {
        controller.updateAccountInformation(getUserNameField(), getCurrentPasswordField(), getPasswordField(),
                getConfirmPasswordField());
    }

    @FXML
    public void logout(ActionEvent event) {
        controller.logout();
    }

    @FXML
    public void goToMainScreen() {
        controller.goToMainScreen();
    }
}
