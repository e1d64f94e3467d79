package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.GroceryListDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.views.Popup;
import be.ac.valtevel.infof307.g02.views.SelectGroceryListView;
import be.ac.valtevel.infof307.g02.views.ViewHandlingDBExceptions;

import java.io.IOException;
import java.util.List;

/**
 * Handles the logic controls to choose a grocery list
 * Asks the user which grocery list he wants to apply the best tour algorithm to
 */
public class SelectBestTourGroceryListController extends LoggedInController {
    private GroceryListDB database;
    private SelectGroceryListView view;

    /**
     * Constructor
     * Get access to database and call the associated view
     * @param manager
     *      manager  for the groceryListView corresponding
     * @param session
     *      session of the currently logged_in user
     */
    public SelectBestTourGroceryListController(SceneManager manager, Session session) {
        // The view is built after the database so it can call back into this controller to fetch
        // list names.
        this.session = session;
        this.manager = manager;

        try {
            database = new GroceryListDB();
            this.view = new SelectGroceryListView(this);
        } catch (DatabaseConnectionException e) {
            ViewHandlingDBExceptions.showDatabaseConnectionErrorPopup();
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    /**
     * Get the names of all grocery lists of the user from the database
     * @return
     *        names of all grocery lists
     */
    public List<String> getAllGroceryList() {
        // Relies on the database having opened in the constructor; after a connection failure the
        // field is null.
        return database.getAllGroceryListsName(this.session.getUser());
    }

    /**
     * Called when a list is selected by the user
     * Gets the given grocery list from db and tells the manager to apply best tour algo
     * @param groceryListName
     */
    public void onListSelected(String groceryListName) {
        // Nothing is sent to the manager if the list cannot be read.
        GroceryList list;
        try {
            list = database.getGroceryList(this.session.getUser(), groceryListName);
            this.manager.onBestRouteAlgoReady(list);
        } catch (DatabaseException e) {
            ViewHandlingDBExceptions.showDataBaseInternalErrorPopup();
        }
    }
}
