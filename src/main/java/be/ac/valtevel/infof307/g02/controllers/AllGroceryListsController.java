/*
 * Drives the screen that lists a logged-in user's grocery lists. It loads the list names from the
 * database, builds one view row per name, and routes create, delete, open, help, logout and back
 * actions to GroceryListDB or the SceneManager. deleteGroceryList changes only the database; the
 * in-memory names and row count change only through removeListName and decrementListSize.
 */
package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.GroceryListDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListInsertionException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListItemInsertException;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.views.AllGroceryListsView;
import be.ac.valtevel.infof307.g02.views.HelpPage;
import be.ac.valtevel.infof307.g02.views.Popup;

import java.io.IOException;
import java.util.List;

import javafx.scene.layout.HBox;

public class AllGroceryListsController extends LoggedInController {
    private GroceryListDB groceryListDB;
    /**
     * Names of the user's lists as loaded at construction; createNewGroceryList checks these to
     * reject a duplicate name.
     */
    private List<String> listNames;
    /**
     * Number of rows shown. Each row built in the constructor gets the count so far as its index,
     * so the first row gets 0 and the second gets 1.
     */
    private int currentListSize = 0;

    private AllGroceryListsView view;

    public AllGroceryListsController(SceneManager manager, Session session) {
        this.session = session;
        this.manager = manager;

        try {
            this.groceryListDB = new GroceryListDB();
            this.listNames = this.groceryListDB.getAllGroceryListsName(this.session.getUser());
            this.view = new AllGroceryListsView(this, manager.getScene());
            for (String listName: this.listNames) {
                this.view.createNewItem(listName, currentListSize);
                currentListSize++;
            }
        } catch (DatabaseConnectionException e) {
            AllGroceryListsView.showDatabaseConnectionErrorPopup();
        } catch (IOException e) {
            // IOException is ignored.
        }
    }

    public HBox createListItem(String listName, int i) {
        return this.view.createListItem(listName, i);
    }

    public void createNewGroceryList() {
        String newListName = this.view.getListName();
        // The duplicate check looks only at the in-memory names, so a name taken out through
        // removeListName can be used again.
        if (this.listNames.contains(newListName)) {
            this.view.setErrorText("A list with that name already exists.");
            return;
        } else {
            this.view.setErrorText("");
        }
        GroceryList groceryList = new GroceryList(newListName);
        // Insertion errors show a popup and end the method, so the screen only switches to a list
        // that was stored.
        try {
            this.groceryListDB.addGroceryList(session.getUser(), groceryList);
        } catch (GroceryListInsertionException e) {
            Popup.popupErrorInsertingList();
            return;
        } catch (GroceryListItemInsertException e) {
            Popup.popupErrorInsertingItem();
            return;
        }
        this.manager.showGroceryList(session, newListName);
    }

    public void deleteGroceryList(String listName) {
        try {
            this.groceryListDB.deleteGroceryList(this.session.getUser(), listName);
        } catch (DatabaseException e) {
            view.showDataBaseInternalError();
        }
    }

    public void removeListName(String listName) {
        this.listNames.remove(listName);
    }

    public void decrementListSize() {
        this.currentListSize--;
    }

    public void showGroceryList(String listName) {
        this.manager.showGroceryList(session, listName);
    }

    public void showHelp() {
        this.manager.showHelp(HelpPage.ALL_GROCERY_LISTS);
    }

    /**
     * Disables the help button while help is open, so help can't be opened again from this screen,
     * and re-enables it when help closes.
     */
    @Override
    public void onHelpViewStatusChanged(boolean isHelpOpen) {
        if (isHelpOpen) {
            this.view.disableHelpButton();
        } else {
            this.view.enableHelpButton();
        }
    }

    public void logout() {
        this.manager.logout();
    }

    public void goToMainScreen() {
        this.manager.showMainScreen(session);
    }
}
