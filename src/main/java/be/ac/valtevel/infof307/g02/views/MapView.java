package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.controllers.MapController;
import be.ac.valtevel.infof307.g02.controllers.SceneManager;
import be.ac.valtevel.infof307.g02.models.BestTour;
import be.ac.valtevel.infof307.g02.models.DaySchedule;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Shop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;
import javafx.scene.web.WebView;

/**
 * View used to display the map.
 */
public class MapView extends ViewHandlingDBExceptions {
    private static final int STACK_PANE_WIDTH = 200;
    private static final int CLOSE_BUTTON_HEIGHT = 30;
    private MapController controller;
    private MapComponent mapComponent;
    private Shop[] shops;

    @FXML
    private AnchorPane anchorpane;
    @FXML
    private MenuItem logoutButton;
    @FXML
    private MenuItem profileButton;
    @FXML
    private MenuItem helpButton;
    @FXML
    private MenuItem myGroceryListsButton;
    @FXML
    private MenuItem myRecipesButton;
    @FXML
    private WebView webView;


    /**
     * Builds the map screen. The FXML root must be loaded before the help button is disabled,
     * because helpButton is only injected by loader.load(); the MapComponent is created after
     * loading since it reads the injected WebView through this view.
     */
    public MapView(MapController controller, Scene scene, Shop[] shops) throws IOException {
        this.controller = controller;
        this.shops = shops;
        FXMLLoader loader = new FXMLLoader(getClass().getResource(SceneManager.PATH + "map.fxml"));
        loader.setController(this);
        scene.setRoot(loader.load());
        // The help window may already be open when this screen is shown, so the button starts
        // disabled to avoid opening a second one.
        if (this.controller.isHelpOpen()) {
            disableHelpButton();
        }
        mapComponent = new MapComponent(this);
        setupMap();
    }

    private void setupMap() {
        // Adds one marker per shop before showContent, so every marker is in place when the map is
        // displayed. An empty shops array gives a map with no markers.
        for (Shop shop : shops) {
            mapComponent.addMarker(shop.getPosition(), createShopMarkerContent(shop));
        }
        mapComponent.showContent();
    }

    /**
     * Builds the popup HTML for one shop marker: a title, three buttons wired to script calls, and
     * the opening schedule.
     */
    private String createShopMarkerContent(Shop shop) {
        List<DaySchedule> daySchedules = shop.getDaySchedules();
        StringBuilder builder = new StringBuilder();
        builder.append(mapComponent.createHTMLElement("h3", shop.getName()));

        // Generate function call to js "navigation"
        double shopLatitude = shop.getPosition().getLatitude();
        double shopLongitude = shop.getPosition().getLongitude();
        // The coordinates go into the call text as plain numbers. For example, latitude 50.81 and
        // longitude 4.38 give "navigation(50.81,4.38)".
        String args = String.valueOf(shopLatitude) + ',' + String.valueOf(shopLongitude);
        String navigation = "navigation(" + args + ")";
        builder.append(mapComponent.createHTMLElement("button", "Get Direction", navigation, "direction"));

        // Generate function call to the java function exportShopProducts
        String exportShopProducts = "exportShopProducts(" + String.valueOf(shop.getId()) + ")";
        builder.append(mapComponent.createHTMLElement("button", "Export Products", exportShopProducts));

        // Generate function call to the java function importShopProducts
        String importShopProducts = "importShopProducts(" + String.valueOf(shop.getId()) + ")";
        builder.append(mapComponent.createHTMLElement("button", "Import Products", importShopProducts));

        builder.append(mapComponent.createHTMLSchedule(daySchedules));
        return builder.toString();
    }

    /**
     * To be called on WebView Java script area when the user position change.
     *
     * @param lat The latitude of the user.
     * @param lng The longitude of the user.
     */
    public void updateUserPosition(double lat, double lng) {
        controller.updateUserPosition(lat, lng);
    }

    /**
     * To be called on WebView Java script area when needed to export product of a shop.
     *
     * @param shopId The id of a shop.
     */
    public void exportShopProducts(int shopId) {
        controller.onExportProducts(shopId);
    }

    /**
     * To be called on WebView Java script area when needed to import product in a shop.
     *
     * @param shopId The id of a shop.
     */
    public void importShopProducts(int shopId) {
        controller.importShopProducts(shopId);
    }


    @FXML
    public void logout(ActionEvent event) {
        controller.logout();
    }

    @FXML
    public void showProfile(ActionEvent event) {
        controller.showEditProfile();
    }

    @FXML
    public void showHelp(ActionEvent event) {
        controller.showHelp();
    }

    /**
     * Disable the help button.
     */
    public final void disableHelpButton() {
        helpButton.setDisable(true);
    }

    /**
     * Enable the help button.
     */
    public final void enableHelpButton() {
        helpButton.setDisable(false);
    }

    /**
     * Called to show the result of BestTour.
     *
     * @param bestTour Tour to display.
     */
    public void showBestTour(BestTour bestTour) {
        // The side pane is added first, then the route is drawn on the map.
        showBestTourPane(bestTour.getGroceryLists());
        showBestTourRoute(bestTour.getTour());
    }

    /**
     * <p>Create and display a pane alongside the map.</p>
     * <p>This pane contains groceryLists included in the bestTour.</p>
     *
     * @param groceryLists GroceryLists included in the bestTour.
     */
    private void showBestTourPane(List<GroceryList> groceryLists) {
        StackPane stackPane = new StackPane();
        Accordion accordion = new Accordion();
        Button closeButton = new Button("Close");
        closeButton.setOnAction(event -> {
            // Closing removes this pane from the layout and lets the map component react to the
            // pane being closed.
            anchorpane.getChildren().remove(stackPane);
            mapComponent.onClosePane();
        });
        // Only the first grocery list is expanded, so the accordion opens with one list shown. An
        // empty list of grocery lists gives an accordion with no panes.
        boolean first = true;
        for (GroceryList groceryList : groceryLists) {
            ObservableList<String> productList = FXCollections.observableList(groceryList.toArrayList());
            TitledPane pane = new TitledPane(groceryList.getGroceryListName(), new ListView<>(productList));
            if (first) {
                accordion.setExpandedPane(pane);
                first = false;
            }
            accordion.getPanes().add(pane);
        }
        setPathPaneStyle(stackPane, accordion, closeButton);
        stackPane.getChildren().add(accordion);
        stackPane.getChildren().add(closeButton);
        anchorpane.getChildren().add(stackPane);
    }

    /**
     * Draws the map route by communicating with the MapComponent.
     *
     * @param path Positions of the tour.
     */
    private void showBestTourRoute(List<Position> path) {
        // Each position becomes a two-element list in the order [latitude, longitude]; the route
        // drawing depends on this order.
        ArrayList<ArrayList<Double>> listOfPos = new ArrayList<>();
        for (Position position : path) {
            ArrayList<Double> posTupple = new ArrayList<Double>();
            posTupple.add(position.getLatitude());
            posTupple.add(position.getLongitude());
            listOfPos.add(posTupple);
        }
        mapComponent.showRoute(listOfPos);
    }

    private void setPathPaneStyle(StackPane stackPane, Accordion accordion, Button closeButton) {
        accordion.getStyleClass().add("accordion");
        stackPane.setPrefWidth(STACK_PANE_WIDTH);
        // With top and bottom anchors set to 0 and an unbounded max size, the pane stretches to
        // the full height of the anchor pane while keeping a preferred width of 200.
        stackPane.setMaxSize(Double.MAX_VALUE, Double.MAX_VALUE);
        closeButton.setMaxWidth(Double.MAX_VALUE);
        closeButton.setPrefHeight(CLOSE_BUTTON_HEIGHT);
        closeButton.getStyleClass().add("closeButton");
        // BOTTOM_LEFT places the close button at the bottom of the pane, over the accordion that
        // was added before it.
        stackPane.setAlignment(Pos.BOTTOM_LEFT);
        stackPane.getStyleClass().add("stackPane");
        AnchorPane.setBottomAnchor(stackPane, 0.0);
        AnchorPane.setTopAnchor(stackPane, 0.0);
    }

    @FXML
    public void showAllGroceryListsView(ActionEvent event) {
        controller.showAllGroceryListsScreen();
    }

    public Shop[] getShops() {
        // Returns a copy of the array, so callers can't replace entries in this view's array. The
        // Shop objects themselves are still shared.
        return shops.clone();
    }

    /**
     * Return the WebView.
     *
     * @return The WebView.
     */
    public WebView getWebView() {
        return webView;
    }

    /**
     * Return the user position.
     *
     * @return The user position.
     */
    public Position getUserPostion() {
        // Reads the position from the controller, which updateUserPosition keeps up to date.
        return controller.getUserPosition();
    }

    @FXML
    public void showAllRecipesView(ActionEvent event) {
        controller.showAllRecipesScreen();
    }

    /**
     * Passes the controller the start and end positions of the tour.
     *
     * @param start Starting position of the tour.
     * @param end   End position of the tour.
     */
    public void acknowledgeControllerTourReady(Position start, Position end) {
        controller.onPositionsForTourReady(start, end);
    }

    /* Popups*/

    public void showNoTourError() {
        Popup.popupNoTourError();
    }

    public void showImportCSVErrorConsistent(String message) {
        Popup.showImportCSVErrorConsistent(message);
    }

    public void showCSVImportSuccesful() {
        Popup.showCSVImportSuccesful();
    }

    public void showUnexpectedError() {
        Popup.showUnexpectedError();
    }
}
