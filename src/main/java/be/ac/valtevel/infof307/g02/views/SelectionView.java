package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.SceneManager;
import be.ac.valtevel.infof307.g02.controllers.SelectionController;

import java.io.IOException;

import javafx.beans.binding.Bindings;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * View that displays all elements in a selection (group/list/basket...).
 * <p>
 * It provides:
 * - a field to enter a new element name
 * - a button to create a new element
 * - the list of all elements with their name and a button to delete them
 * - a button to go back to the previous page
 * - a help menu item that displays help for that page
 * - a button to logout
 * - a text for error messages
 * <p>
 * Due to the repetitive nature of this view
 * it is meant as a template generic view for pages with the same structure.
 */
public class SelectionView extends ViewHandlingDBExceptions {

    @FXML
    private Text title;
    @FXML
    private VBox allItemsVBox;
    @FXML
    private Text errorMessageText;
    @FXML
    private TextField newItemTextField;
    @FXML
    private Button createItemButton;
    @FXML
    private Button goBackButton;
    @FXML
    private MenuItem helpButton;
    @FXML
    private MenuItem logout;

    private SelectionController controller;

    /**
     * Create the view for a selection-screen-like pages.
     *
     * @param controller a controller that inherits from SelectionController.
     * @param scene      the scene where the view is going to be placed.
     * @param title      the title shown at the top of the view.
     * @throws IOException if the view's fxml could not be found.
     */
    public SelectionView(SelectionController controller, Scene scene, String title) throws IOException {
        this.controller = controller;
        // setController(this) must precede load() so the fxml binds to this instance instead of
        // creating one from a controller class named in the file.
        FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "selection.fxml"));
        loader.setController(this);
        scene.setRoot(loader.load());
        // The FXML fields exist only after load(), so the help check and title must come after it;
        // a help window already open leaves the menu item disabled.
        if (this.controller.isHelpOpen()) {
            disableHelpButton();
        }
        this.title.setText(title);
    }

    /**
     * The create button will be disabled until
     * the TextField containing the new item name is filled.
     */
    @FXML
    private void initialize() {
        // Binding is used instead of setDisable, so any later setDisable on this button would
        // throw; the button stays disabled while the field is empty.
        createItemButton.disableProperty().bind(Bindings.isEmpty(newItemTextField.textProperty()));
    }

    @FXML
    public String getNewItemName() {
        return newItemTextField.getText();
    }

    /**
     * Shows an error text.
     *
     * @param message the error text.
     */
    public void setErrorText(String message) {
        errorMessageText.setText(message);
    }


    /**
     * Adds a list item to the VBox that contains all the items.
     *
     * @param listName the name of the item to add.
     */
    public void createNewEntry(String listName) {
        HBox newItem = createListItem(listName);
        allItemsVBox.getChildren().add(newItem);
    }

    /**
     * Creates a new item, the item is a HBox that contains the item name and a button to delete the item.
     *
     * @param listName the name of the item to create.
     * @return the created HBox.
     */
    public HBox createListItem(String listName) {
        HBox hbox = createHBox();
        TextFlow textFlow = createItemName(listName, hbox);
        Button deleteButton = createDeleteButton(listName, hbox);

        hbox.getChildren().add(textFlow);
        hbox.getChildren().add(deleteButton);
        return hbox;
    }

    /**
     * Creates the delete button.
     *
     * @param listName the name of the item to delete.
     * @param hbox     the HBox that contains the item, this HBox will be deleted with the button.
     * @return the created button.
     */
    private Button createDeleteButton(String listName, HBox hbox) {
        Button deleteButton = new Button();
        deleteButton.setText("X");
        deleteButton.setMinHeight(25);
        deleteButton.setMinWidth(25);
        deleteButton.getStyleClass().add("dangerButton");
        deleteButton.setOnAction(event -> {
            // The row is removed from the screen before the controller runs, so it stays hidden
            // even if deleteItem fails; the error text is cleared first so only errors from this
            // delete show.
            allItemsVBox.getChildren().remove(hbox);
            setErrorText("");
            controller.deleteItem(listName);
        });
        return deleteButton;
    }

    /**
     * Create the name of the item.
     *
     * @param listName the name of the item to create.
     * @param hbox     the HBox that contains the item. When the item is clicked, the onSelection method will be called.
     * @return the created TextFlow.
     */
    private TextFlow createItemName(String listName, HBox hbox) {
        TextFlow textFlow = new TextFlow();
        Text groceryListName = new Text();
        groceryListName.setText(listName);
        groceryListName.setFont(new Font(20));
        textFlow.getChildren().add(groceryListName);
        // Clicks anywhere on the row, not just the name, select the item; the delete button's
        // click also reaches this row handler unless consumed.
        hbox.setOnMouseClicked(event -> controller.onSelection(listName));
        // Unbounded max width with Hgrow ALWAYS lets the name absorb the spare row width, pushing
        // the delete button to the right edge.
        textFlow.setMaxWidth(Double.MAX_VALUE);
        // -1 is the computed-size sentinel, so the name's width follows its content.
        textFlow.setPrefWidth(-1);
        textFlow.setMinWidth(-1);
        HBox.setHgrow(textFlow, Priority.ALWAYS);
        textFlow.setPadding(new Insets(5, 0, 0, 0));
        return textFlow;
    }

    /**
     * Create a HBox for an item.
     *
     * @return the created HBox.
     */
    private HBox createHBox() {
        HBox hbox = new HBox();
        // A transparent border on three sides with a grey bottom border draws a separator line
        // between rows.
        hbox.setStyle("-fx-cursor: hand; -fx-border-color: transparent transparent #dddddd transparent;-fx-border-width: 1px;");
        hbox.setPadding(new Insets(5, 10, 5, 10));
        return hbox;
    }

    public void goToMainScreen() {
        controller.goToMainScreen();
    }

    /**
     * Calls the controller and tries to create a new item.
     */
    public void createNewItem() {
        // The text is passed as typed, without trimming; the create button is only enabled when it
        // is non-empty.
        controller.createNewItem(getNewItemName());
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
     * Final so subclasses cannot change the help toggle that the constructor calls.
     */
    public final void disableHelpButton() {
        helpButton.setDisable(true);
    }

    public final void enableHelpButton() {
        helpButton.setDisable(false);
    }
}
