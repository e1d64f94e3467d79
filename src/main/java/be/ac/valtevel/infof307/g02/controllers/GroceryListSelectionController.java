/*
 * Lists the current user's grocery lists by name. Picking or creating a list opens it in the
 * grocery list screen, and deleting a list removes it from the database. The database handle
 * opened in the constructor is used by both creation and deletion.
 */
package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.GroceryListDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListInsertionException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListItemInsertException;
import be.ac.valtevel.infof307.g02.exceptions.ItemCreationException;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.views.ViewHandlingDBExceptions;

public class GroceryListSelectionController extends SelectionController {

    private static final String TITLE = "Your grocery lists";
    private GroceryListDB groceryListDB;

    /**
     * The constructor of the class
     *
     * @param manager  The scene manager
     * @param session  The 'session' which has just logged in
     */
    public GroceryListSelectionController(SceneManager manager, Session session) {
        super(manager, session);
        try {
            groceryListDB = new GroceryListDB();
            // The names are read for the logged-in user before the view is built, because the view
            // is initialized with them.
            itemNames = groceryListDB.getAllGroceryListsName(this.session.getUser());
            initializeView(TITLE, itemNames);
        } catch (DatabaseConnectionException e) {
            ViewHandlingDBExceptions.showDatabaseConnectionErrorPopup();
        }
    }


    @Override
    protected void onCreateItem(String newListName) throws ItemCreationException {
        GroceryList groceryList = new GroceryList(newListName); // construct the new grocery list
        // The new list is stored empty before navigating, because the grocery list screen loads
        // the list by name from the database. Navigation happens only after a successful insert.
        try {
            groceryListDB.addGroceryList(session.getUser(), groceryList); // add it to the db
            manager.showGroceryList(session, newListName); // show the newly created grocery list
        } catch (GroceryListInsertionException | GroceryListItemInsertException e) {
            // Both kinds of insertion failure become one ItemCreationException for the caller to
            // report.
            throw new ItemCreationException();
        }
    }

    @Override
    protected void onDelete(String groceryListName) throws DatabaseException {
        groceryListDB.deleteGroceryList(session.getUser(), groceryListName);
    }

    @Override
    public void onSelection(String choice) {
        manager.showGroceryList(session, choice);
    }

}
