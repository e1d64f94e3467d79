/*
 * Opens a separate non-resizable 900 by 600 Help window that stays above others, built from
 * helpIndex.fxml with this object as its controller. The window's right pane starts with the page
 * chosen from the HelpPage given to the constructor. Each button replaces that pane's content with
 * one of six help FXML files through loadHelp. A close request from the user calls the
 * controller's onUserClickedClose, while close shuts the stage directly.
 */
package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.HelpController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;

import java.io.IOException;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

public class HelpIndexView {

    /**
     * File names only; every use prefixes them with SceneManager.PATH.
     */
    private static final String HELP_GROCERY_LIST_FXML = "helpGroceryList.fxml";
    private static final String HELP_ITEM_SELECTION_FXML = "helpSelection.fxml";
    private static final String HELP_MAP_FXML = "helpMap.fxml";
    private static final String HELP_RECIPE_FXML = "helpRecipe.fxml";
    private static final String HELP_BEST_TOUR_FXML = "helpBestTour.fxml";
    private static final String HELP_IMPORT_FXML = "helpImport.fxml";

    @FXML
    private Button mapHelpButton;
    @FXML
    private Button allGroceryListHelpButton;
    @FXML
    private Button groceryListHelpButton;
    @FXML
    private StackPane rightPane;

    private HelpController controller;
    private Stage stage;

    public HelpIndexView(HelpController controller, HelpPage helpPage) {

        this.controller = controller;
        // When helpIndex.fxml fails to load an error popup is shown instead of the window, which
        // leaves stage null.
        try {
            FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "helpIndex.fxml"));
            loader.setController(this);
            Parent root = loader.load();
            stage = new Stage();
            stage.setTitle("Help");
            Scene helpScene = new Scene(root, 900, 600);
            helpScene.getStylesheets().add(SceneManager.CSS_PATH);
            stage.setScene(helpScene);
            stage.setResizable(false);
            stage.setAlwaysOnTop(true);
            // Filled before show so the window opens with the chosen page already in the right
            // pane; rightPane exists only after load.
            initializeHelpView(helpPage);
            stage.show();

            // Only close requests trigger this; the direct stage.close in close does not fire one,
            // so onUserClickedClose is not called there.
            stage.setOnCloseRequest(event -> this.controller.onUserClickedClose());
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    private void initializeHelpView(HelpPage helpPage) {
        // The all-recipes page is a selection page, so it shares that page's help.
        String fileToLoad = null;
        // For example, ALL_RECIPES loads helpSelection.fxml, and RECIPE loads helpRecipe.fxml.
        switch (helpPage) {
            case MAP: {
                fileToLoad = HELP_MAP_FXML;
                break;
            }
            case ITEM_SELECTION:
            case ALL_RECIPES: {
                fileToLoad = HELP_ITEM_SELECTION_FXML;
                break;
            }
            case GROCERY_LIST: {
                fileToLoad = HELP_GROCERY_LIST_FXML;
                break;
            }
            case RECIPE: {
                fileToLoad = HELP_RECIPE_FXML;
                break;
            }

            // Every HelpPage constant has a case above; best-tour and import help are reachable
            // only through their buttons.
            default:
                break;
        }
        loadHelp(SceneManager.PATH + fileToLoad);
    }

    private void loadHelp(String fileToLoad) {
        // If loading fails, the exception is printed and the pane keeps its content.
        Parent rightPaneContent = null;
        try {
            rightPaneContent = FXMLLoader.load(getClass().getResource(fileToLoad));
            // setAll replaces the previous help page instead of stacking pages in the pane.
            rightPane.getChildren().setAll(rightPaneContent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @FXML
    public void showMapHelp(ActionEvent event) {
        loadHelp(SceneManager.PATH + HELP_MAP_FXML);
    }

    @FXML
    public void showAllGroceryHelp(ActionEvent event) {
        loadHelp(SceneManager.PATH + HELP_ITEM_SELECTION_FXML);
    }

    @FXML
    public void showGroceryHelp(ActionEvent event) {
        loadHelp(SceneManager.PATH + HELP_GROCERY_LIST_FXML);
    }

    @FXML
    public void showRecipeHelp(ActionEvent event) {
        loadHelp(SceneManager.PATH + HELP_RECIPE_FXML);
    }

    @FXML
    public void showBestTourHelp(ActionEvent event) {
        loadHelp(SceneManager.PATH + HELP_BEST_TOUR_FXML);
    }

    @FXML
    public void showImportHelp(ActionEvent event) {
        loadHelp(SceneManager.PATH + HELP_IMPORT_FXML);
    }

    public void close() {
        // stage stays null when the constructor failed to load the window.
        if (stage != null) {
            stage.close();
        }
    }

}
