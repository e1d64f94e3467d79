/*
 * Puts the grocery-list editor from groceryList.fxml into the given scene and builds a
 * ListComponent inside its container from the list's product amounts and the full product list.
 * Button handlers only forward to the controller. The controller calls back to show popups, to ask
 * for save confirmation, to add a product to the list component, to read an entry by position, and
 * to toggle the help item and create-product button. createProduct disables its button, and
 * enableAddProductButton turns it back on.
 */
package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.GroceryListController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;

import java.io.IOException;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class GroceryListView extends ViewHandlingDBExceptions {

    @FXML
    private Button saveButton;
    @FXML
    private Text title;
    @FXML
    private VBox listViewContainer;
    @FXML
    private Button createProductButton;
    @FXML
    private Button findShopsButton;
    @FXML
    private Button goBackButton;
    @FXML
    private MenuItem helpButton;
    @FXML
    private MenuItem logout;

    private ListComponent listComponent;
    private GroceryListController controller;

    public GroceryListView(GroceryListController controller, Scene scene, GroceryList groceryList,
                           List<Product> allProductsList) throws IOException {
        this.controller = controller;
        FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "groceryList.fxml"));
        loader.setController(this);
        scene.setRoot(loader.load());

        // title and listViewContainer are injected by load, so this must come after it.
        title.setText(this.controller.getListName());
        listComponent = new ListComponent(controller.getListComponentController(), groceryList.getProductAmountList(), allProductsList, listViewContainer);

        // When the view is rebuilt while help is already open, the help item starts disabled.
        if (this.controller.isHelpOpen()) {
            disableHelpButton();
        }

    }

    @FXML
    public void createProduct(ActionEvent event) {
        // Disabled before asking the controller to create the product; enableAddProductButton
        // turns it back on later.
        createProductButton.setDisable(true);
        controller.createProduct();
    }

    @FXML
    public void findShops(ActionEvent event) {
        controller.showShopsWithAllProducts();
    }

    @FXML
    public void saveChanges(ActionEvent event) {
        controller.saveGroceryList();
    }

    @FXML
    public void goToAllGroceryListView(ActionEvent event) {
        controller.goToAllGroceryListView();
    }

    public void enableAddProductButton() {
        createProductButton.setDisable(false);
    }

    public void showSuccessPopup() {
        Popup.popupListSaved();
    }

    public void showErrorSavingList() {
        Popup.popupErrorSavingList();
    }

    public void goToMainScreen() {
        controller.goToMainScreen();
    }

    @FXML
    public void logout(ActionEvent event) {
        controller.logout();
    }

    @FXML
    public void showHelp(ActionEvent event) {
        controller.showHelp();
    }

    public final void enableHelpButton() {
        helpButton.setDisable(false);
    }

    /**
     * final because the constructor calls it, so a subclass override cannot run on a partly built
     * object.
     */
    public final void disableHelpButton() {
        helpButton.setDisable(true);
    }

    public boolean showSaveMessageBox() {
        // Returns the boolean answer given by the confirmation popup.
        return Popup.popupConfirmSaveList();
    }

    public void addNewProduct(Product newProduct) {
        listComponent.addNewProduct(newProduct);
    }

    /**
     * Get item to update on position @position in the list
     */
    public ProductAmount getItemAtPosition(int position) {
        return listComponent.getProductAmountAtPosition(position);
    }
}
