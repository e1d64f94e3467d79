package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.ListComponentController;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Spinner;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.controlsfx.control.PrefixSelectionComboBox;

/**
 * Component that display a "list" of selectable items
 * Designed to be reusable and customizable.
 */
public class ListComponent {

    private final int BIG_BUTTON_WIDTH = 120;
    private final int BIG_BUTTON_HEIGHT = 50;
    private final int LITTLE_BUTTON_WIDTH = 80;
    private final int LITTLE_BUTTON_HEIGHT = 25;

    protected ListComponentController controller;

    @FXML private Button addButton;
    @FXML private Button clearButton;
    @FXML private VBox globalContainer;
    @FXML private VBox listContainer;
    @FXML private HBox buttonsContainer;
    @FXML private List<PrefixSelectionComboBox<Product>> comboBoxes;
    @FXML private List<Spinner<Double>> spinners;

    private ObservableList<Product> obsAllProductList;

    /**
     * Construct the list component by adding an item for each element of
     * productAmountList.
     * @param controller Controller for the component
     * @param productAmountList ProductAmount to populate the list with (Can be empty)
     * @param allProductsList List of all available Products (Can't be empty)
     * @param globalContainer VBox to add the component to
     */
    public ListComponent(ListComponentController controller,
                            List<ProductAmount> productAmountList,
                            List<Product> allProductsList,
                            VBox globalContainer) {
        // The controller is stored before anything else because setUpButtons already asks it
        // whether the list is empty.
        this.controller = controller;
        this.comboBoxes = new ArrayList<>();
        this.spinners = new ArrayList<>();
        // Containers must exist before setUpButtons, which adds the buttons into buttonsContainer.
        this.intializeContainers(globalContainer);
        this.setUpButtons();

        // The product list is filled before any item is created, since each combo box copies its
        // entries from it.
        this.obsAllProductList = FXCollections.observableArrayList();
        for (Product product : allProductsList) {
            this.obsAllProductList.add(product);
        }

        // Each item registers its combo box and spinner in comboBoxes and spinners, so index i in
        // both lists matches the i-th visible row.
        for (ProductAmount item : productAmountList) {
            HBox newItem = this.createListItem(item);
            this.listContainer.getChildren().add(newItem);
        }

        // The controller gets the view only after the initial items are built, so it never sees a
        // half-filled list.
        this.controller.setListComponent(this);
    }

    private void intializeContainers(VBox globalContainer) {
        this.globalContainer = globalContainer;
        this.listContainer = new VBox();
        this.buttonsContainer = new HBox();
        this.buttonsContainer.setAlignment(Pos.BOTTOM_CENTER);
        this.globalContainer.getChildren().add(this.listContainer);
        this.globalContainer.getChildren().add(this.buttonsContainer);
    }

    /**
     * Add the appropriates button to the component
     */
    private void setUpButtons() {
        this.setUpAddItemButton();
        // An empty list shows only the big add button; a non-empty one shows small add and clear
        // buttons side by side.
        if(this.controller.isListEmpty()) {
            this.maximizeAddButton();
        } else {
            this.setUpClearAllButton();
        }
    }

    /**
     * Create the addButton
     */
    private void setUpAddItemButton() {
        this.addButton = new Button("Add item");
        this.addButton.setId("addButton");
        this.buttonsContainer.getChildren().add(this.addButton);
        this.addButton.setOnAction(this::addItem);
    }

    /**
     * Create the clearButton
     */
    private void setUpClearAllButton() {
        // The add button shrinks to the same small size so both buttons fit in the bottom row.
        this.addButton.setPrefSize(LITTLE_BUTTON_WIDTH, LITTLE_BUTTON_HEIGHT);
        this.clearButton = new Button("Clear all");
        this.clearButton.setId("clearButton");
        this.clearButton.setPrefSize(LITTLE_BUTTON_WIDTH, LITTLE_BUTTON_HEIGHT);
        this.clearButton.setOnAction(this::clearAll);
        this.buttonsContainer.getChildren().add(this.clearButton);
        // Left margin of 10 separates the clear button from the add button.
        HBox.setMargin(this.clearButton, new Insets(0, 0, 0, 10));
    }

    /**
     * Maximize the size the addButton
     */
    private void maximizeAddButton() {
        this.addButton.setPrefSize(BIG_BUTTON_WIDTH, BIG_BUTTON_HEIGHT);
    }

    /**
     * Create a new list item (HBox)
     * @param productAmount ProductAmount to populate the item.
     * @return new list item populated.
     */
    public HBox createListItem(ProductAmount productAmount) {
        HBox listItem = new HBox();
        listItem.setAlignment(Pos.CENTER);
        listItem.setPrefHeight(100);
        listItem.setPrefWidth(200);

        // Combo box and spinner are created before the delete button, whose handler needs both to
        // unregister them.
        PrefixSelectionComboBox<Product> productComboBox = this.addProductComboBox(listItem, productAmount.getProduct());
        Spinner<Double> spinner = this.addAmountSpinner(listItem, productAmount.getAmount());
        this.addDeleteListItemButton(listItem, productComboBox, spinner);
        if(this.controller.canCheckProductDispo()) {
            this.addDisponibilityButton(listItem, productComboBox, spinner);
        }

        return listItem;
    }

    /**
     * Add the delete button to the list item
     * @return The delete button
     */
    private Button addDeleteListItemButton(HBox listItem, PrefixSelectionComboBox<Product> productComboBox, Spinner<Double> spinner) {
        Button deleteButton = new Button();
        deleteButton.setText("X");
        deleteButton.getStyleClass().add("dangerButton");
        deleteButton.setPrefHeight(45);
        // Removing from comboBoxes and spinners keeps their indexes aligned with the remaining
        // rows; the clear button goes away once the controller reports zero items.
        deleteButton.setOnAction(event -> {
            this.listContainer.getChildren().remove(listItem);
            this.comboBoxes.remove(productComboBox);
            this.spinners.remove(spinner);
            this.controller.decreaseListSize();
            if (this.controller.isListEmpty()) {
                this.removeClearButton();
            }
        });
        listItem.getChildren().add(deleteButton);
        HBox.setMargin(deleteButton, new Insets(0, 25, 0, 20));
        return deleteButton;
    }

    /**
     * Create an amountSpinner
     * @param amount Amount with which to populate the spinner
     * @return The created amountSpinner
     */
    private Spinner<Double> addAmountSpinner(HBox listItem, double amount) {
        // Range is 0.1 to 1000 in steps of 0.1, so a zero amount can't be entered.
        Spinner<Double> spinner = new Spinner<>(0.1d, 1000d, amount, 0.1d);
        spinner.setEditable(true);
        spinner.setPrefHeight(45);
        spinner.setPrefWidth(80);
        spinner.valueProperty().addListener((obs, oldValue, newValue) -> {
            controller.acknowledgeChange();
        });
        // When the spinner loses focus, increment(0) commits typed text into the value; without it
        // an edited but unconfirmed amount would not be read back.
        spinner.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if(!newValue) {
                spinner.increment(0);
            }
        });
        this.spinners.add(spinner);
        listItem.getChildren().add(spinner);
        HBox.setMargin(spinner, new Insets(0, 10, 0, 10));
        return spinner;
    }

    /**
     * Create the productComboBox
     * @param product Product with which to populate the comboBox
     * @return the created product comboBox
     */
    private PrefixSelectionComboBox<Product> addProductComboBox(HBox listItem, Product product) {
        PrefixSelectionComboBox<Product> comboBox = new PrefixSelectionComboBox<Product>();
        comboBox.setPrefHeight(45);
        comboBox.setPrefWidth(300);
        // The product is selected before the items are added, so the selected value is set even if
        // it is not yet in the list.
        comboBox.getSelectionModel().select(product);
        comboBox.getItems().addAll(this.obsAllProductList);
        comboBox.setOnAction(event -> {
            controller.acknowledgeChange();
        });

        this.comboBoxes.add(comboBox);
        listItem.getChildren().add(comboBox);
        HBox.setMargin(comboBox, new Insets(0, 0, 0, 80));
        return comboBox;
    }

    /**
     * Adds a disponibility button to listItem
     * @param hbox HBOX on which to add the disponibilityButton.
     * @param productCombobox ComboBox from which to fetch the product.
     * @param spinner Spinner from which to fetch the amount
     */
    private void addDisponibilityButton(HBox hbox, PrefixSelectionComboBox<Product> productCombobox, Spinner<Double> spinner) {
        Button disponibilityButton = new Button();
        disponibilityButton.setText("Check disponibility");
        disponibilityButton.wrapTextProperty().setValue(true);
        disponibilityButton.getStyleClass().add("disponibilityButton");
        disponibilityButton.setPrefHeight(45);
        disponibilityButton.setOnAction(event -> {
            Product product = productCombobox.getSelectionModel().getSelectedItem();
            double amount = spinner.getValue();
            // The spinner holds a double but ProductAmount is built here with a float, so the
            // amount is narrowed.
            controller.showShopsWithProduct(new ProductAmount(product, (float) amount));
        });
        hbox.getChildren().add(disponibilityButton);
        HBox.setMargin(disponibilityButton, new Insets(0, 25, 0, 20));
    }

    /**
     * Catch the addButton event
     * @param event ActionEvent
     */
    @FXML
    public void addItem(ActionEvent event) {
        // A new row starts with the first known product and an amount of 1.0; this needs at least
        // one product, as the constructor contract states.
        HBox newItem = this.createListItem(new ProductAmount(this.obsAllProductList.get(0), 1.0));
        this.listContainer.getChildren().add(newItem);
        // Emptiness is checked before the size is increased, so the clear button appears exactly
        // when the first item is added.
        if (this.controller.isListEmpty()) {
            this.setUpClearAllButton();
        }
        this.controller.increaseListSize();
    }

    /**
     * Catch the clearButton event
     * @param event ActionEvent
     */
    @FXML
    public void clearAll(ActionEvent event) {
        // The lists are replaced rather than kept so they stay aligned with the now empty
        // container.
        this.removeClearButton();
        this.controller.clearAll();
        this.listContainer.getChildren().clear();
        this.comboBoxes = new ArrayList<>();
        this.spinners = new ArrayList<>();
    }

    /**
     * Remove the clear button from layout
     */
    private void removeClearButton() {
        this.buttonsContainer.getChildren().remove(this.clearButton);
        this.maximizeAddButton();
    }

    /**
     * Add newProduct to list of item of all comboBoxes and to obsAllProductList
     * @param newProduct The new product to add
     */
    public void addNewProduct(Product newProduct) {
        // New products go into the shared list for future rows and into each existing combo box,
        // as boxes hold their own copy of the items.
        this.obsAllProductList.add(newProduct);
        for (PrefixSelectionComboBox<Product> comboBox : this.comboBoxes) {
            comboBox.getItems().add(newProduct);
        }
    }

    /**
     * Fetch the productamount at position
     * @param position position of the item in the list
     * @return The requested productAmount
     */
    public ProductAmount getProductAmountAtPosition(int position) {
        // Position indexes comboBoxes and spinners, which follow row order; an out-of-range
        // position throws.
        PrefixSelectionComboBox<Product> comboBox = this.comboBoxes.get(position);
        Product product = comboBox.getSelectionModel().getSelectedItem();
        float amount = this.getAmountAtPosition(position);
        return new ProductAmount(product, amount);
    }

    /**
     * Get the amount at position
     * @param position position of the item in the list
     * @return The requested amount
     */
    public float getAmountAtPosition(int position) {
        Spinner<Double> spinner = this.spinners.get(position);
        double amount = spinner.getValue();
        return (float) amount;
    }

    /**
     * Set the amount at position
     * @param position position of the item in the list
     * @param newAmount new amount that should be displayed
     */
    public void setAmountAtPosition(int position, float newAmount) {
        Spinner<Double> spinner = this.spinners.get(position);
        // Values are clamped by the spinner's factory to its 0.1 to 1000 range.
        spinner.getValueFactory().setValue((double) newAmount);
    }
}
