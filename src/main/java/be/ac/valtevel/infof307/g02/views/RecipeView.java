/*
 * Builds the recipe screen from recipe.fxml inside the given scene and fills the spinner,
 * instructions and title from the controller. It hands the recipe's product amounts to a
 * ListComponent placed in listViewContainer. User edits to the people count and to the instruction
 * text are reported to the controller as changes. Spinner moves also pass the old and new counts
 * to updateAmount, and the controller reads and writes item amounts through the position-based
 * accessors. Buttons and menu items only forward to the controller, and popups are shown through
 * Popup.
 */
package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.RecipeController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;
import be.ac.valtevel.infof307.g02.exceptions.RecipeCreationException;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;
import be.ac.valtevel.infof307.g02.models.Recipe;

import java.io.IOException;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.TextArea;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

/**
 * View used to display and edit a recipe.
 */
public class RecipeView extends ViewHandlingDBExceptions {
    @FXML
    private Button saveButton;
    @FXML
    private Button generateGroceryListButton;
    @FXML
    private Spinner<Integer> numPeopleSpinner;
    @FXML
    private Text title;
    @FXML
    private TextArea instructionTextArea;
    @FXML
    private VBox listViewContainer;
    @FXML
    private Button goBackButton;
    @FXML
    private MenuItem helpButton;
    @FXML
    private MenuItem logout;

    private ListComponent listComponent;
    private RecipeController controller;

    public RecipeView(RecipeController controller, Scene scene, Recipe recipe, List<Product> allProductsList) throws IOException {
        this.controller = controller;
        FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "recipe.fxml"));
        loader.setController(this);
        scene.setRoot(loader.load());
        setUpSpinner(this.controller.getNumPeople());
        setUpInstructionsTextArea(this.controller.getInstructions());
        title.setText(this.controller.getRecipeName());
        listComponent = new ListComponent(controller.getListComponentController(),
                recipe.getProductAmountList(), allProductsList, listViewContainer);

        if (this.controller.isHelpOpen()) {
            disableHelpButton();
        }
    }

    private void setUpInstructionsTextArea(String instructions) {
        // The text is set before the listener is attached, so loading the stored instructions does
        // not mark the recipe as changed; every later edit does.
        instructionTextArea.setText(instructions);
        instructionTextArea.textProperty().addListener((observable, oldValue, newValue) -> {
            controller.acknowledgeChange();
        });
    }

    private void setUpSpinner(int numPeople) {
        final int minValue = 1;
        final int maxValue = 1000;
        final int increment = 0;
        // The factory bounds the spinner to 1 through 1000 people and starts at the controller's
        // count.
        var valueFactory = new SpinnerValueFactory
                .IntegerSpinnerValueFactory(minValue, maxValue, numPeople);
        numPeopleSpinner.setValueFactory(valueFactory);
        // The listener is added after the factory already holds the starting count, so only later
        // value changes reach the controller. Both the old and the new count go to updateAmount,
        // for example 2 and 4 when the user steps from 2 to 4 people.
        numPeopleSpinner.valueProperty().addListener((observable, oldValue, newValue) -> {
            controller.acknowledgeChange();
            controller.updateAmount(oldValue, newValue);
        });
        numPeopleSpinner.focusedProperty().addListener((observable, oldValue, newValue) -> {
            // Only the loss of focus (newValue false) is acted on; a step of zero does not change
            // the number by itself.
            if (!newValue) {
                numPeopleSpinner.increment(increment); // Commits the typed value when focus is lost
            }
        });
    }

    @FXML
    public void saveChanges(ActionEvent event) {
        // A RecipeCreationException from the save is not passed on; the user gets the save-error
        // popup instead and stays on this screen.
        try {
            controller.saveRecipe();
        } catch (RecipeCreationException e) {
            showErrorSavingRecipe();
        }
    }

    @FXML
    public void generateGroceryList(ActionEvent event) {
        controller.generateGroceryList();
    }

    @FXML
    public void goToAllRecipesView(ActionEvent event) {
        controller.goToAllRecipesView();
    }

    /**
     * To return the product at the given position.
     *
     * @param position Index of the item.
     * @return ProductAmount.
     */
    public ProductAmount getItemAtPosition(int position) {
        // Index-based access to the list component's rows, used with the setter below to read and
        // replace amounts; the index is forwarded unchanged.
        return listComponent.getProductAmountAtPosition(position);
    }

    /**
     * Get amount at position.
     * @param position the position
     * @return the float
     */
    public float getAmountOfItemAtPosition(int position) {
        return listComponent.getAmountAtPosition(position);
    }

    /**
     * Set amount at position.
     * @param position the position
     * @param newAmount the new amount
     */
    public void setAmountOfItemAtPosition(int position, float newAmount) {
        listComponent.setAmountAtPosition(position, newAmount);
    }

    public void showSuccessPopup() {
        Popup.popupRecipeSaved();
    }

    /**
     * Go back to the main screen.
     */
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

    /**
     * Enable the help button.
     */
    public void enableHelpButton() {
        helpButton.setDisable(false);
    }

    /**
     * Disable the help button.
     */
    public void disableHelpButton() {
        helpButton.setDisable(true);
    }

    /**
     * Pop-Up asking for confirmation before saving the recipe.
     *
     * @return True if the user pressed "Yes", False otherwise.
     */
    public boolean showSaveMessageBox() {
        return Popup.popupConfirmSaveRecipe();
    }

    public void showErrorSavingRecipe() {
        Popup.popupErrorSavingRecipe();
    }

    public int getNumPeopleValue() {
        // Returns the spinner's current value, which the factory keeps between 1 and 1000.
        return numPeopleSpinner.getValue();
    }

    public String getInstructionsText() {
        // Surrounding whitespace is removed, so instructions made only of spaces come back as an
        // empty string.
        return instructionTextArea.getText().trim();
    }

    public boolean askUserOverWriteConfirmation() {
        return Popup.popupOverwriteConfirmation();
    }
}
