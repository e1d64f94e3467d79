package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.ProductDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.ProductAlreadyExistsException;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.views.AddProductView;
import be.ac.valtevel.infof307.g02.views.Popup;

import java.io.IOException;

/**
 * Controller class of the add product view
 */
public class  AddProductController extends Controller {

    /**
     * The view this controller is linked to
     */
    private AddProductView view;
    /**
     * The database for the products added by the user
     */
    private ProductDB database;

    /**
     * The controller of the grocery list view
     */
    private GroceryListController groceryListController;

    /**
     * Builds the controller and associated view and
     * initializes the products database.
     * @param groceryListController : the controller instance of GroceryListController
     */
    public AddProductController(GroceryListController groceryListController) {
        // This is set before the view is built, because the view may call back into this
        // controller.
        this.groceryListController = groceryListController;
        try {
            view = new AddProductView(this);
            database = new ProductDB();
        } catch (DatabaseConnectionException e) {
            // If the view constructor itself threw, view is still null here, so only failures
            // after it exist can be reported.
            view.showDatabaseConnectionError();
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    /**
     * Check the product's attributes and try to add it to the database.
     *
     * @param productName Product's name.
     * @param productUnit Product's unit.
     */
    public void createProduct(String productName, String productUnit) {
        if (database == null) {
            // The connection failed when the window opened.
            view.showDatabaseConnectionError();
            return;
        }
        try {
            Product newProduct = new Product(productName, productUnit);
            // The success popup, closing and list update run only when the insert did not throw a
            // duplicate error.
            database.addProduct(newProduct);
            view.showSuccessPopup();
            view.close();
            groceryListController.addNewProduct(newProduct);
            // The add button is enabled again once the product is added, matching the flow that
            // disabled it while this form was open.
            enableAddProductButton();
        } catch (ProductAlreadyExistsException e) {
            view.showProductAlreadyExistsError();
        }
    }

    /**
     * Enables the add product button in the Grocery List page.
     */
    public void enableAddProductButton() {
        groceryListController.enableAddProduct();
    }
}
