package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.GroceryListDB;
import be.ac.valtevel.infof307.g02.database.ProductDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListInsertionException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListItemInsertException;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.views.GroceryListView;
import be.ac.valtevel.infof307.g02.views.HelpPage;
import be.ac.valtevel.infof307.g02.views.Popup;

import java.io.IOException;
import java.util.List;

public class GroceryListController extends LoggedInController {

    private GroceryListView view;
    private ListComponentController listComponentController;
    private GroceryListDB groceryListDB;
    private String listName;
    private GroceryList groceryList;

    /**
     * The constructor of the class
     *
     * @param manager         The scene manager
     * @param session         The session which has just logged in
     * @param listName        The name of the grocery list to open
     */
    public GroceryListController(SceneManager manager, Session session, String listName) {
        this.session = session;
        this.manager = manager;
        this.listName = listName;
        try {
            groceryListDB = new GroceryListDB();
            // The list is loaded before the view, since the view and the row controller are both
            // built from it.
            groceryList = groceryListDB.getGroceryList(this.session.getUser(), listName);
            ProductDB productDB = new ProductDB();
            List<Product> allProductsList = productDB.getAllProducts();
            // The row controller shares the list's own ProductAmount list, so clearing rows also
            // empties groceryList.
            listComponentController = new ListComponentController(groceryList.getSize(), groceryList.getProductAmountList(), this);
            view = new GroceryListView(this, manager.getScene(), groceryList, allProductsList);
        } catch (DatabaseConnectionException e) {
            GroceryListView.showDatabaseConnectionErrorPopup();
        } catch (DatabaseException e) {
            GroceryListView.showDataBaseInternalErrorPopup();
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    public void createProduct() {
        manager.showAddProduct();
    }

    public void showShopsWithProduct(ProductAmount item) {
        // Unsaved edits are saved first so the results reflect what is on screen.
        saveGroceryList();
        // The one-item list keeps the current list name but is never stored; it only feeds the
        // results screen.
        GroceryList groceryListOneProduct = new GroceryList(listName);
        groceryListOneProduct.addProductOrIncreaseAmount(item);
        manager.showResultsScreen(session, groceryListOneProduct, session.getPosition());
    }

    public void showShopsWithAllProducts() {
        saveGroceryList();
        manager.showResultsScreen(session, groceryList ,session.getPosition());
    }

    /**
     * Save the current grocery list in the Db
     */
    public void saveGroceryList() {
        // The list is rebuilt from the visible rows rather than taken from groceryList, so edits
        // in the view are what get saved.
        GroceryList listToSave = listComponentController.generateGroceryListFromView(listName);
        saveListInDB(listToSave);
    }

    /**
     * Save the new list in the Db and update the instance attribute grocery list
     *
     * @param listToSave : the new grocery list
     */
    private void saveListInDB(GroceryList listToSave) {
        try {
            // A save deletes and then re-inserts. If the insert fails, the stored list is put back
            // while the view still holds the data.
            GroceryList storedList = groceryListDB.getGroceryList(session.getUser(), listName);
            groceryListDB.deleteGroceryList(session.getUser(), listName);
            try {
                groceryListDB.addGroceryList(session.getUser(), listToSave);
            } catch (GroceryListInsertionException | GroceryListItemInsertException e) {
                groceryListDB.addGroceryList(session.getUser(), storedList);
                throw e;
            }
            groceryList = listToSave;
            view.showSuccessPopup();
            // The modified flag is cleared only after both database steps succeed, so a failed
            // save still asks for confirmation later.
            listComponentController.setIsListModified(false);
        } catch (GroceryListInsertionException | GroceryListItemInsertException e) {
            view.showErrorSavingList();
        } catch (DatabaseException e) {
            view.showDataBaseInternalError();
        }
    }

    public void addNewProduct(Product newProduct) {
        view.addNewProduct(newProduct);
    }

    public String getListName() {
        return listName;
    }

    public void enableAddProduct() {
        view.enableAddProductButton();
    }

    public void showHelp() {
        manager.showHelp(HelpPage.GROCERY_LIST);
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
        // The save prompt must run before leaving, because the view and its rows are lost once the
        // scene changes.
        askSaveConfirmation();
        manager.logout();
    }

    /**
     * Go back to the main screen, and ask the user to save the list if it has modified
     */
    public void goToMainScreen() {
        askSaveConfirmation();
        manager.showMainScreen(session);
    }

    /**
     * Go to the all grocery list view, and ask the user to save the list if it has modified
     */
    public void goToAllGroceryListView() {
        askSaveConfirmation();
        manager.showAllGroceryListsScreen(session);
    }

    /**
     * Ask the user to confirm the new save of the list if the list has modified
     */
    private void askSaveConfirmation() {
        if (listComponentController.isListModified()) {
            if (view.showSaveMessageBox()) {
                saveGroceryList();
            }
        }
    }

    public ListComponentController getListComponentController() {
        return listComponentController;
    }
}
