package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.UserDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.NoSuchUserFoundException;
import be.ac.valtevel.infof307.g02.exceptions.UserCreationException;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.models.User;
import be.ac.valtevel.infof307.g02.views.LoginAccountView;
import be.ac.valtevel.infof307.g02.views.Popup;

import java.io.IOException;

/**
 * Controller class of the login view
 */
public class LoginAccountController extends Controller {

    /**
     * The view this controller is linked to
     */
    private LoginAccountView view;
    /**
     * The database for user accounts
     */
    private UserDB database;


    /**
     * Builds the controller and connects it to the view
     * and instanciates the user database
     * @param manager : the SceneManager possessing all the views and controllers
     */
    public LoginAccountController(SceneManager manager) {
        this.manager = manager;
        try {
            view = new LoginAccountView(this, manager.getScene());
            database = new UserDB();
        } catch (DatabaseConnectionException e) {
            view.showDatabaseConnectionError();
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    /**
     * Check the user's credentials and try to log in.
     *
     * @param userName User's nick name.
     * @param password User's password.
     */
    public void login(String userName, String password)  {
        if (database == null) {
            // The connection failed when the screen opened.
            view.showDatabaseConnectionError();
            return;
        }
        try {
            User newUser = new User(userName, password);
            if (areCredentialsCorrect(newUser)) {
                connectUser(newUser);
            } else {
                view.showIncorrectCredentialsError();
            }
        } catch (UserCreationException e) {
            view.showInvalidCredentialsError();
        } catch (DatabaseException e) {
            view.showDataBaseInternalError();
        }
    }

    /**
     * Connects the new user and redirect to the main screen
     * @param toConnect : the user who has to be connected
     */
    public void connectUser(User toConnect) {
        Session newSession = new Session(toConnect);
        manager.onLogin(newSession);
    }

    /**
     * Checks if the login credentials are correct or not by comparing it with
     * the ones of the database of users
     * @return true if the credentials of newUser match the ones stored in the database, false otherwise
     */
    public boolean areCredentialsCorrect(User newUser) throws DatabaseException {
        try {
            User dbUser = database.getUser(newUser.getUserName());
            return dbUser.passwordMatches(newUser);
        } catch (NoSuchUserFoundException e) {
            return false;
        }

    }

    /**
     * Redirects to the register view
     */
    public void showRegisterView() {
        manager.showRegisterScreen();
    }
}
