package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.ProductAmount;
import be.ac.valtevel.infof307.g02.views.ListComponent;

import java.util.List;

/**
 * Controller class of the ListComponent element
 */
public class ListComponentController {

    /**
     * The number of rows contained by the {@link javafx.scene.control.TableView}
     */
    private int currentListSize;
    /**
     * Whether or not the list has been modified from the default value
     */
    private boolean isListModified = false;
    /**
     * The list view controller
     */
    private GroceryListController groceryListController;
    /**
     * The product amounts of the list
     */
    private List<ProductAmount> productAmountList;
    /**
     * The component controlled by this controller
     */
    private ListComponent listComponent;

    /**
     * Builds a class context of ListComponentController to give access to various
     * methods to modify the number of rows.
     *
     * @param initialListSize The initial number of rows taken at construction time
     */
    public ListComponentController(int initialListSize, List<ProductAmount> productAmountList) {
        // The size counts table rows and is kept apart from productAmountList, so it only stays
        // right if every row change calls increase or decrease.
        currentListSize = initialListSize;
        this.productAmountList = productAmountList;
        // A component must be set with setListComponent before generateGroceryListFromView is
        // called.
        this.listComponent = null;
    }

    public ListComponentController(int initialListSize, List<ProductAmount> productAmountList, GroceryListController groceryListController) {
        this(initialListSize, productAmountList);
        this.groceryListController = groceryListController;
    }

    public void setListComponent(ListComponent listComponent) {
        this.listComponent = listComponent;
    }

    /**
     * Acknowledges the modification to the rows of the {@link javafx.scene.control.TableView}
     */
    public void acknowledgeChange() {
        isListModified = true;
    }

    /**
     * Decreases the number of rows of the component by 1
     */
    public void decreaseListSize() {
        // There is no lower bound; decreasing an empty list gives a negative size, and the
        // generate loop then adds nothing.
        currentListSize--;
        isListModified = true;
    }

    /**
     * Increases the number of rows of the component by 1
     */
    public void increaseListSize() {
        currentListSize++;
        isListModified = true;
    }

    /**
     * Deletes all items of the table's list
     */
    public void clearAll() {
        currentListSize = 0;
        isListModified = true;
        // This clears the caller's list in place, since the list is shared and not copied.
        productAmountList.clear();
    }


    public boolean isListModified() {
        return isListModified;
    }

    public void setIsListModified(boolean isListModified) {
        this.isListModified = isListModified;
    }
    /**
     * @return The number of rows of the {@link javafx.scene.control.TableView}
     */
    public int getCurrentListSize() {
        return currentListSize;
    }

    public boolean isListEmpty() {
        return getCurrentListSize() == 0;
    }

    /**
     * Creates a new grocery list from the products present in the view
     *
     * @param groceryListName : the name of the grocery list
     * @return the new grocery list containing all the products present in the view
     */
    public GroceryList generateGroceryListFromView(String groceryListName) {
        GroceryList groceryList = new GroceryList(groceryListName);
        // Rows are read by index up to the tracked size. Repeated products are merged, so two rows
        // of the same product give one larger amount.
        for (int i = 0; i < getCurrentListSize(); i++) {
            ProductAmount product = listComponent.getProductAmountAtPosition(i);
            groceryList.addProductOrIncreaseAmount(product);
        }
        return groceryList;
    }

    public void showShopsWithProduct(ProductAmount item) {
        groceryListController.showShopsWithProduct(item);
    }

    public boolean canCheckProductDispo() {
        // Only instances built with a GroceryListController can search shops; the two-argument
        // constructor leaves it null.
        return groceryListController != null;
    }
}
