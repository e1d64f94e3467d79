/*
 * Shows a small fixed-size window for adding one product, built from addProduct.fxml with this
 * object as its FXML controller, and passes the trimmed name and the chosen unit to the
 * controller. The controller reports the result back through showProductAlreadyExistsError,
 * showSuccessPopup or close. Whether the user closes the window or the controller calls close, the
 * window's close-request handler runs and calls the controller's enableAddProductButton.
 */
package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.AddProductController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class AddProductView extends ViewHandlingDBExceptions {
    @FXML
    private Button addProductButton;
    @FXML
    private TextField productNameField;
    @FXML
    private ComboBox<String> unitField;
    @FXML
    private Label errorLabel;

    private AddProductController controller;

    public AddProductView(AddProductController controller) throws IOException {
        this.controller = controller;

        FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "addProduct.fxml"));
        // The controller must be set before load so that load injects the @FXML fields into this
        // instance.
        loader.setController(this);
        Parent root = loader.load();
        Stage stage = new Stage();
        stage.setTitle("Add Product");
        Scene addProductScene = new Scene(root, 350.0, 310.0);
        stage.setScene(addProductScene);
        addProductScene.getStylesheets().add(SceneManager.CSS_PATH);
        stage.setResizable(false);
        stage.show();
        // Runs after load, because the @FXML fields are still null until load has injected them.
        setupUI();

        // This handler runs both when the user closes the window and when close fires its
        // close-request event.
        stage.setOnCloseRequest(event -> controller.enableAddProductButton());
    }

    private void setupUI() {
        // disable addProductButton if the product name field is empty
        addProductButton.disableProperty().bind(productNameField.textProperty().isEmpty());
        // set unit field list
        List<String> list = new ArrayList<>();
        // The units are a fixed list and none is preselected, so insert refuses to submit until
        // the user picks one.
        list.add("Unit");
        list.add("Kg");
        list.add("L");
        ObservableList<String> items = FXCollections.observableList(list);
        unitField.getItems().clear();
        unitField.setItems(items);
    }

    @FXML
    public void insert(ActionEvent event) {
        // The name cannot be empty here because the button binding disables the button for an
        // empty field, so only the unit needs checking.
        if (unitField.getSelectionModel().getSelectedItem() == null) {
            errorLabel.setText("Invalid Unit");
            return;
        }
        String productName = productNameField.getText().trim();
        String productUnit = unitField.getSelectionModel().getSelectedItem().toString();

        controller.createProduct(productName, productUnit);
    }

    public void showProductAlreadyExistsError() {
        errorLabel.setText("Product Already Exists");
    }

    public void showSuccessPopup() {
        Popup.showPopup(Alert.AlertType.INFORMATION, "Product added", "Product added to the database !");
    }

    /**
     * Close the current window.
     */
    public void close() {
        // The stage is reached through an injected control, so this needs the window to be
        // showing.
        Stage stage = (Stage) errorLabel.getScene().getWindow();
        // triggers WindowEvent when close is called
        stage.fireEvent(new WindowEvent(stage, WindowEvent.WINDOW_CLOSE_REQUEST));
    }
}
