package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.UserDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.UserCreationException;
import be.ac.valtevel.infof307.g02.exceptions.UserNameTakenException;
import be.ac.valtevel.infof307.g02.models.User;
import be.ac.valtevel.infof307.g02.views.Popup;
import be.ac.valtevel.infof307.g02.views.RegisterAccountView;

import java.io.IOException;

/**
 * The class that will handle all the registration logic + view.
 */
public class RegisterAccountController extends Controller{
    private UserDB database;
    private RegisterAccountView view;

    /**
     * The view is built before the database so a connection error can still be shown through it.
     */
    public RegisterAccountController(SceneManager manager) {
        this.manager = manager;

        try {
            view = new RegisterAccountView(this, manager.getScene());
            database = new UserDB();
        } catch (DatabaseConnectionException e) {
            view.showDatabaseConnectionError();
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    /**
     * Handle user created event from view.
     * Show the error and insert inside database if the
     * format of the userName and password are respected.
     * @param userName
     *          name chosen for this account.
     * @param password
     *          password chosen by user.
     */
    public void createUser(String userName, String password){
        if (database == null) {
            // The connection failed when the screen opened.
            view.showDatabaseConnectionError();
            return;
        }
        // The User constructor checks the name and password format and throws
        // UserCreationException when they are rejected, before anything reaches the database.
        try {
            User newUser = new User(userName, password);
            database.addUser(newUser);

            view.showSuccessPopup();

            // After registering, the user goes back to the login screen and must sign in; no
            // session is created here.
            manager.onRegister();
        } catch (UserCreationException e) {
            view.showInvalidCredentialsError();
        } catch (UserNameTakenException e) {
            view.showUserNameTakenError();
        }
    }

    /**
     * Ask the manager to go to the login view.
     */
    public void returnToLogin() {
        manager.showLoginScreen();
    }
}
