package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.ItemCreationException;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.views.HelpPage;
import be.ac.valtevel.infof307.g02.views.Popup;
import be.ac.valtevel.infof307.g02.views.SelectionView;

import java.io.IOException;
import java.util.List;

public abstract class SelectionController extends LoggedInController {
    protected SelectionView view;

    // list of all items currently displayed in the view
    protected List<String> itemNames;

    public SelectionController(SceneManager manager, Session session) {
        this.session = session;
        this.manager = manager;
    }

    /**
     * Action to do when the user creates a new item (from the "plus" button)
     * @param itemName
     *          Name of the new item
     * @throws ItemCreationException
     *          Exception from the model
     */
    protected abstract void onCreateItem(String itemName) throws ItemCreationException;

    /**
     * Action to do when the user deletes an item
     * @param itemName
     *          Name of the deleted item
     * @throws DatabaseException
     *          Exception from the db
     */
    protected abstract void onDelete(String itemName) throws DatabaseException;


    /**
     * Action to perform when the user selects an item
     * (double click on its button in UI)
     * @param itemName
     */
    public abstract void onSelection(String itemName);

    /**
     * Fill UI via FXML
     * @param title
     * @param elementNames
     */
    public void initializeView(String title, List<String> elementNames) {
        // Each stored name gets one entry in the view, in the order given.
        try {
            this.view = new SelectionView(this, manager.getScene(), title);

            for (String itemName : elementNames) {
                view.createNewEntry(itemName);
            }
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    /**
     * The user wants to create a new item
     * Make sure the new item name is available (no duplicate)
     * @param newItemName
     *          string representing the name of the new item to create
     */
    public void createNewItem(String newItemName) {
        // Names must be unique among the items shown; the check is an exact, case-sensitive match.
        if (itemNames.contains(newItemName)) {
            view.setErrorText("A list with that name already exists.");
        } else {
            // Any earlier duplicate-name error is cleared before trying to create the item.
            view.setErrorText("");
            try {
                onCreateItem(newItemName);
            } catch (ItemCreationException e) {
                Popup.popupErrorCreatingItem();
            }
        }
    }

    /**
     * The name is removed from the local list only when the database delete succeeds, so a name
     * still stored can't pass the duplicate check.
     */
    public void deleteItem(String itemName) {
        try {
            onDelete(itemName);
            this.itemNames.remove(itemName);
        } catch (DatabaseException e) {
            view.showDataBaseInternalError();
        }
    }

    public void showHelp() {
        manager.showHelp(HelpPage.ITEM_SELECTION);
    }

    @Override
    public void onHelpViewStatusChanged(boolean isHelpOpen) {
        if (isHelpOpen) {
            view.disableHelpButton();
        } else {
            view.enableHelpButton();
        }
    }

    public void logout() {
        manager.logout();
    }

    public void goToMainScreen() {
        manager.showMainScreen(session);
    }
}
