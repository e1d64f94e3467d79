/*
 * Lets a logged-in user change the session user's username and password. FXML injects the fields,
 * init supplies the session, and onInit fills in the current name. save updates the session object
 * first and the database second, through modifyUsername and modifyPassword, and restores the old
 * value when either step throws. On success it asks the window to close. Errors appear in two
 * labels, which each save call resets.
 */
package be.ac.valtevel.infof307.g02;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

/**
 * Controller for a view which allow the user to edit its account.
 */
public class EditAccountController extends LoggedInController {
    @FXML private TextField userNameField;
    @FXML private TextField passwordField;
    @FXML private TextField confirmPasswordField;
    @FXML private Button saveButton;
    @FXML private Label passwordInfoLabel;
    @FXML private Label userNameInfoLabel;

    /**
     * Stays null if the UserDB constructor throws, since the exception is only printed.
     */
    private UserDB database;

    /**
     * Creates a new instance and opens the user database.
     */
    public EditAccountController() {
        try {
            database = new UserDB();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the save button to enabled when a password or a username is entered.
     */
    @FXML
    private void initialize() {
        // Disabled only while both the username and the password fields are empty, so either one
        // alone enables saving.
        saveButton.disableProperty().bind(Bindings.isEmpty(userNameField.textProperty())
                .and(Bindings.isEmpty(passwordField.textProperty())));
    }

    /**
     * Sets the username field's text to the session's user username.
     */
    @Override
    public void onInit() {
        System.out.println("EditAccount");
        System.out.println(session);
        userNameField.setText(session.getUser().getUserName());
    }
    
    /**
     * Modifies the password of the session user to the new password.
     * @param newPassword the user's new password.
     */
    private boolean modifyPassword(String newPassword) {
        // Kept so the session user can be restored if the database update throws, which leaves the
        // session matching the stored data.
        String oldPass = session.getUser().getPassword();
        try {
            session.getUser().setPassword(newPassword);
            // Uses the current name. save has already changed it when a rename succeeded in the
            // same call, so the lookup matches the renamed row.
            database.updatePassword(session.getUser().getUserName(), newPassword);
            return true;
        } catch(Exception e) {
            session.getUser().setPassword(oldPass);
            passwordInfoLabel.setStyle("-fx-text-fill: red;");
            passwordInfoLabel.setText("Error while editing password");
        }
        return false;
    }

    /**
     * Modifies the username of the session user to the new username.
     * @param newUserName the user's new username.
     */
    private boolean modifyUsername(String newUserName) {
        // The old name must be read before setUserName, because the database update finds the row
        // by it.
        String oldUserName = session.getUser().getUserName();
        try {
            // setUserName trims the name and throws on a blank one, and that lands in the catch
            // below just like a database failure.
            session.getUser().setUserName(newUserName);
            database.updateUserName(oldUserName, newUserName);
            return true;
        } catch(Exception e) {
            session.getUser().setUserName(oldUserName);
            userNameInfoLabel.setStyle("-fx-text-fill: red;");
            userNameInfoLabel.setText("Error while editing username");
        }
        return false;
    }

    /**
     * Modifies the password and username of the user's session with the one entered on the UI.
     * Makes sure the passwords match too. Make the information label appropriate.
     * @param event the event associated with the call.
     */
    public void save(ActionEvent event) {
        // Clears messages left by an earlier attempt and sets the labels back to green.
        if (!passwordInfoLabel.getText().isEmpty() || !userNameInfoLabel.getText().isEmpty()) {
            passwordInfoLabel.setText("");
            passwordInfoLabel.setStyle("-fx-text-fill: green;");
            userNameInfoLabel.setText("");
            userNameInfoLabel.setStyle("-fx-text-fill: green;");
        }
        boolean success = true;
        String newUserName = userNameField.getText().trim();
        // Only a name that differs from the current one after trimming is written. For example, "
        // bob " for user bob counts as no change.
        if (!newUserName.equals(session.getUser().getUserName())) {
            success = success && modifyUsername(newUserName);
        }
        String newPassword = passwordField.getText();
        String confirmNewPassword = confirmPasswordField.getText();
        // An empty password field leaves the password unchanged.
        if (!newPassword.isEmpty()) {
            if (newPassword.equals(confirmNewPassword)) {
                // Because of &&, modifyPassword is not called when the rename has already failed.
                success = success && modifyPassword(newPassword);
            }
            else {
                success = false;
                passwordInfoLabel.setStyle("-fx-text-fill: red;");
                passwordInfoLabel.setText("Password don't match !"); 
            }
        }

        if (success) {
            Stage stage = (Stage) userNameField.getScene().getWindow();
            // Fires the same close-request event that the window's close button raises, so close
            // handlers registered on the stage run.
            stage.fireEvent(
                    new WindowEvent(
                            stage,
                            WindowEvent.WINDOW_CLOSE_REQUEST
                    )
            );
        }
    }
}
