package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.UserDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.NoSuchUserFoundException;
import be.ac.valtevel.infof307.g02.exceptions.UserCreationException;
import be.ac.valtevel.infof307.g02.exceptions.UserNameTakenException;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.models.User;
import be.ac.valtevel.infof307.g02.views.EditAccountView;
import be.ac.valtevel.infof307.g02.views.Popup;

import java.io.IOException;

/**
 * Controller class of the edit account view
 */
public class EditAccountController extends LoggedInController {

    /**
     * The view this controller is linked to
     */
    private EditAccountView view;
    /**
     * The database for user accounts
     */
    private UserDB database;


    /**
     * Builds the controller and connects it to the view
     * and instanciates the user database
     * @param manager : the SceneManager possessing all the views and controllers
     */
    public EditAccountController(SceneManager manager, Session session) {
        this.manager = manager;
        this.session = session;
        try {
            // The view is created before the database, so a connection failure can still be shown
            // through it.
            view = new EditAccountView(this, manager.getScene());
            database = new UserDB();
        } catch (DatabaseConnectionException e) {
            view.showDatabaseConnectionError();
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    private void updatePassword(String newPassword) throws UserCreationException, DatabaseException {
        User user = session.getUser();
        // A new User is built so the password is checked and hashed the same way as at
        // registration; an invalid password throws before the database changes.
        User updatedUser = new User(user.getUserName(), newPassword);
        database.updatePassword(user.getUserName(), updatedUser.getHashedPassword());
        session.setUser(updatedUser);
    }

    private void updateUsername(String newUserName) throws UserNameTakenException {
        // When the name is unchanged, no database call is made, so keeping the current name never
        // raises a name-taken error.
        boolean newUserNameIsDifferent = !newUserName.equals(session.getUser().getUserName());
        if (newUserNameIsDifferent) {
            User oldUser = session.getUser();
            // The stored hash bytes are reused so the password survives the rename without
            // rehashing.
            User updatedUser = new User(newUserName, oldUser.getHashedPasswordBytes());
            // The database is updated before the session, so a name-taken failure leaves the
            // session unchanged.
            database.updateUserName(oldUser.getUserName(), newUserName);
            session.setUser(updatedUser);
        }
    }

    /**
     * Try to update the account's information with the new user name and/or the new password
     *
     * @param newUserName
     * @param currentPasswordInput
     * @param newPassword
     * @param newPasswordConfirm
     */
    public void updateAccountInformation(String newUserName, String currentPasswordInput, String newPassword, String newPasswordConfirm) {
        if (database == null) {
            // The connection failed when the screen opened.
            view.showDatabaseConnectionError();
            return;
        }
        try {
            // The current password must always be correct, even when only the name changes.
            if (!isPasswordCorrect(currentPasswordInput)) {
                view.showInvalidCurrentPasswordError();
                return;
            }
            // An empty new password means "keep the old one", so the confirmation is checked only
            // when a new password is given.
            if (!newPassword.isEmpty() && !newPassword.equals(newPasswordConfirm)) {
                view.showPasswordsDontMatchError();
                return;
            }
            // The new password is checked before anything is stored, so an invalid one leaves the
            // name unchanged too.
            if (!newPassword.isEmpty() && !User.isPasswordValid(newPassword)) {
                view.showErrorPassword();
                return;
            }
            view.hideAllLabels();
            if (!newUserName.isEmpty()) {
                // The name is updated before the password, because updatePassword reads the user
                // name from the session.
                updateUsername(newUserName);
            }
            if (!newPassword.isEmpty()) {
                updatePassword(newPassword);
            }
            view.showProfileEditedPopup();
            manager.showMainScreen(session);
        } catch (UserNameTakenException e) {
            view.showErrorUsername();
        } catch (UserCreationException e) {
            view.showErrorPassword();
        } catch (DatabaseException e) {
            view.showDataBaseInternalError();
        }

    }

    /**
     * Check if the current password input matches the password of the account in the database or not
     *
     * @param formPassword : the inputed password
     * @return true if the password in the input matches the password in the databse, false otherwise (or if the user is not found)
     */
    private boolean isPasswordCorrect(String formPassword) throws DatabaseException {
        try {
            // The stored user is read again instead of trusting the session copy; a user that has
            // since disappeared counts as a wrong password.
            User user = database.getUser(session.getUser().getUserName());
            return user.passwordMatches(formPassword);
        } catch (NoSuchUserFoundException e) {
            return false;
        }
    }

    public void logout() {
        manager.logout();
    }

    public void goToMainScreen() {
        manager.showMainScreen(session);
    }
}
