/*
 * Opens a separate window of fixed size 350 by 310 that lists the user's grocery list names
 * supplied by the controller, then sends the chosen name back to the controller. The window uses
 * the shared stylesheet and closes itself once a name has been submitted.
 */
package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.SceneManager;
import be.ac.valtevel.infof307.g02.controllers.SelectBestTourGroceryListController;

import java.io.IOException;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.stage.Stage;

/**
 * View used to select a grocery list.
 */
public class SelectGroceryListView extends ViewHandlingDBExceptions {
    @FXML
    private ComboBox<String> groceryListField;
    @FXML
    private Button findItineraryButton;

    private SelectBestTourGroceryListController controller;
    private Stage stage;

    public SelectGroceryListView(SelectBestTourGroceryListController controller) throws IOException {
        this.controller = controller;
        FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "selectGroceryList.fxml"));
        loader.setController(this);
        Parent root = loader.load();
        stage = new Stage();
        stage.setTitle("Select Grocery List");
        final int width = 350;
        final int height = 310;
        Scene selectGroceryListScene = new Scene(root, width, height);
        stage.setScene(selectGroceryListScene);
        selectGroceryListScene.getStylesheets().add(SceneManager.CSS_PATH);
        stage.setResizable(false);
        stage.show();
        // Runs after load() so that the combo box and the button are already injected; the window
        // is already showing when the items are filled in.
        setupUI();
    }

    private void setupUI() {
        // While nothing is selected the button is disabled, so findItinerary is only reached with
        // a non-null name.
        findItineraryButton.disableProperty().bind(groceryListField.valueProperty().isNull());
        List<String> list = controller.getAllGroceryList();
        ObservableList<String> items = FXCollections.observableList(list);
        groceryListField.getItems().clear();
        groceryListField.setItems(items);
    }

    @FXML
    public void findItinerary(ActionEvent event) {
        String selectedListName = groceryListField.getValue();
        controller.onListSelected(selectedListName);
        // The selection is handed to the controller before the window closes, so the controller
        // gets the name even though this window disappears right after.
        stage.close();
    }

}
