package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.constants.Constants;
import be.ac.valtevel.infof307.g02.exceptions.NoSuchRecipeException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeCreationException;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.views.HelpPage;

import javafx.scene.Scene;

public class SceneManager {

    public static final String PATH = Constants.FXML_FOLDER_PATH;
    public static final String CSS_PATH = Constants.CSS_FILE_PATH;

    private Scene scene;
    private Controller currentController;
    private HelpController helpController;

    /**
     * The stylesheet is added once here and applies to every screen shown in this shared scene.
     */
    public SceneManager(Scene scene) {
        this.scene = scene;
        scene.getStylesheets().add(CSS_PATH);
    }

    public Scene getScene() {
        return scene;
    }

    /**
     * Triggered when the user click on the 'Log out' button.
     * It closes the help and shows the login screen.
     */
    public void logout() {
        closeHelp();
        showLoginScreen();
    }

    // ----------------------------------------------------------------------------
    // Navigate
    // ----------------------------------------------------------------------------

    /**
     * Triggered when the user connection is successful.
     * Navigate to the main view.
     * @param newSession
     *          session of the logged in user
     */
    public void onLogin(Session newSession) { showMainScreen(newSession); }

    /**
     * Triggered when the user registration is successful.
     * He needs to log inside again.
     */
    public void onRegister() {
        showLoginScreen();
    }

    public void showLoginScreen() {
        LoginAccountController controller = new LoginAccountController(this);
        setCurrentController(controller);
    }

    public void showRegisterScreen() {
        RegisterAccountController controller = new RegisterAccountController(this);
        setCurrentController(controller);
    }

    public void showMainScreen(Session session) {
        MapController controller = new MapController(this, session);
        setCurrentController(controller);
    }

    public void showEditProfile(Session session) {
        EditAccountController controller = new EditAccountController(this, session);
        setCurrentController(controller);
    }

    /**
     * Only valid while a grocery list screen is current; any other current controller makes this
     * cast fail.
     */
    public void showAddProduct() {
        GroceryListController groceryListController = (GroceryListController) this.currentController;
        new AddProductController(groceryListController);
    }

    public void showGroceryList(Session session, String groceryListName) {
        GroceryListController controller = new GroceryListController(this, session, groceryListName);
        setCurrentController(controller);
    }

    /**
     * Controllers set up their own view in their constructor; this only records which one gets
     * help and best-route callbacks.
     */
    public void setCurrentController(Controller controller) {
        currentController = controller;
    }

    public void showResultsScreen(Session session, GroceryList groceryList, Position position) {
        ShowResultController controller = new ShowResultController(this, session, groceryList, position);
        setCurrentController(controller);
    }

    public void showAllGroceryListsScreen(Session session) {
        GroceryListSelectionController controller = new GroceryListSelectionController(this, session);
        setCurrentController(controller);
    }

    /**
     * The current controller is told so it can disable its help button while the help view is
     * open.
     */
    public void showHelp(HelpPage helpPage) {
        helpController = new HelpController(this, helpPage);
        currentController.onHelpViewStatusChanged(true);
    }

    /**
     * User closed help.
     */
    public void onUserClosedHelp() {
        // A null helpController is what marks the help view as closed for isHelpOpen.
        currentController.onHelpViewStatusChanged(false);
        helpController = null;
    }

    /**
     * @return true if the help view is open
     */
    public boolean isHelpOpen() {
        return helpController != null;
    }

    /**
     * Close help
     */
    private void closeHelp() {
        // Calling this when help is already closed does nothing, so logout works whether or not
        // help is open.
        if (helpController != null) {
            helpController.close();
        }
        helpController = null;
    }

    /**
     * Triggered when the user select the 'recipe' tab in menu.
     * It will show all inserted recipes.
     * @param session
     *          session of the logged in user
     */
    public void showAllRecipesScreen(Session session) {
        RecipeSelectionController controller = new RecipeSelectionController(this, session);
        setCurrentController(controller);
    }

    /**
     * Triggered when the user double click on a recipe.
     * It will show this clicked recipe.
     * @param session
     *          session of the logged in user
     * @param recipeName
     *          name of the clicked recipe
     * @throws NoSuchRecipeException
     *          if no recipe called <i>recipeName</i> could be found
     */
    public void showRecipe(Session session, String recipeName) throws NoSuchRecipeException, RecipeCreationException {
        RecipeController controller = new RecipeController(this, session, recipeName);
        setCurrentController(controller);
    }

    /**
     * Triggered when grocery list of a recipe is generated
     * @param session
     *          session of the logged in user
     * @param recipeName
     *          name of the recipe from which the grocery list is generated
     */
    public void onGroceryListGenerated(Session session, String recipeName) {
        // The generated grocery list shares the recipe's name, so that name opens it.
        showGroceryList(session, recipeName);
    }

    /**
     * Show the view that will ask the user for the grocery list to apply best tour algorithm to
     */
    public void showGroceryListSelector(Session session) {
        new SelectBestTourGroceryListController(this, session);
    }

    /**
     * The user has finished selection the grocery list to apply the best tour algo to.
     * -> Go to map view and print the best route
     * @param list
     */
    public void onBestRouteAlgoReady(GroceryList list) {
        // Only valid while the map screen is current; another controller makes this cast fail.
        MapController mapController = (MapController) this.currentController;
        mapController.findBestRoute(list);
    }

}
