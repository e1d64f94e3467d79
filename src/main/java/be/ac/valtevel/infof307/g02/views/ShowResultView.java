package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.SceneManager;
import be.ac.valtevel.infof307.g02.controllers.ShowResultController;
import be.ac.valtevel.infof307.g02.models.FindShopsResult;

import java.io.IOException;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

/**
 * The view that displays the results of a shop search.
 * <p>
 * It display a table with the results and their scores, distance from current user location, prices and shop names
 */
public class ShowResultView extends ViewHandlingDBExceptions {

    /**
     * Null until initialize runs during the constructor's load(), so addResult only works after
     * construction.
     */
    private ObservableList<FindShopsResult> data;

    @FXML
    private TableView<FindShopsResult> table;
    @FXML
    private TableColumn shopCol;
    @FXML
    private TableColumn distCol;
    @FXML
    private TableColumn priceCol;
    @FXML
    private TableColumn scoreCol;
    @FXML
    private Button goBackButton;


    private ShowResultController controller;

    /**
     * Loads the view into the given scene.
     *
     * @param controller the ShowResultController needed to controller the view
     * @param scene      the scene we want the view loaded in
     * @throws IOException impossible to load the showResult.fxml
     */
    public ShowResultView(ShowResultController controller, Scene scene) throws IOException {
        this.controller = controller;
        FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "showResult.fxml"));
        loader.setController(this);
        scene.setRoot(loader.load());
    }

    /**
     * Initialize the table, the columns and their content
     */
    @FXML
    private void initialize() {
        // A fresh list is created on each load and attached to the table, so addResult rows appear
        // immediately.
        data = FXCollections.observableArrayList();
        // Each name is resolved by reflection to a getter on FindShopsResult, for example
        // "shopName" to getShopName(); renaming the getter leaves the column empty without an
        // error.
        shopCol.setCellValueFactory(new PropertyValueFactory<>("shopName"));
        distCol.setCellValueFactory(new PropertyValueFactory<>("distance"));
        priceCol.setCellValueFactory(new PropertyValueFactory<>("price"));
        scoreCol.setCellValueFactory(new PropertyValueFactory<>("score"));
        table.setItems(data);
    }

    /**
     * Button to return on the Grocery List Scene
     *
     * @param event unused
     */
    @FXML
    public void goBackToGroceryList(ActionEvent event) {
        controller.goBackToGroceryList();
    }

    /**
     * Add a result to the show result view
     *
     * @param res to add a new result to the table
     */
    public void addResult(FindShopsResult res) {
        // Results are appended in call order; the table does not sort them itself.
        data.add(res);
    }

    @FXML
    public void logout(ActionEvent event) {
        controller.logout();
    }


    public void goToMainScreen() {
        controller.goToMainScreen();
    }

}
