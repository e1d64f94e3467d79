package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.GroceryListDB;
import be.ac.valtevel.infof307.g02.database.ProductDB;
import be.ac.valtevel.infof307.g02.database.RecipeDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListInsertionException;
import be.ac.valtevel.infof307.g02.exceptions.GroceryListItemInsertException;
import be.ac.valtevel.infof307.g02.exceptions.NoSuchRecipeException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeCreationException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeInsertionException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeItemInsertException;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Product;
import be.ac.valtevel.infof307.g02.models.ProductAmount;
import be.ac.valtevel.infof307.g02.models.Recipe;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.views.HelpPage;
import be.ac.valtevel.infof307.g02.views.Popup;
import be.ac.valtevel.infof307.g02.views.RecipeView;

import java.io.IOException;
import java.util.List;

/**
 * The class that will handle all logic + view of a recipe.
 */
public class RecipeController extends LoggedInController {
    private RecipeView view;
    private ListComponentController listComponentController;
    private RecipeDB recipeDB;
    private String recipeName;
    private Recipe recipe;
    // Flag which is "true" if recipeName or instructions where modified by the user
    private boolean isRecipeInfoModified;

    /**
     * The recipe is loaded and the list controller built before the view, since the view is given
     * this recipe and reads from this controller; if loading fails, view stays null.
     */
    public RecipeController(SceneManager manager, Session session, String recipeName) throws NoSuchRecipeException, RecipeCreationException {
        this.isRecipeInfoModified = false;
        this.session = session;
        this.manager = manager;
        this.recipeName = recipeName;
        try {
            recipeDB = new RecipeDB();
            recipe = recipeDB.getRecipe(this.session.getUser(), recipeName);
            listComponentController = new ListComponentController(
                    recipe.getNumberOfIngredients(), recipe.getProductAmountList());
            ProductDB productDB = new ProductDB();
            List<Product> allProductsList = productDB.getAllProducts();
            view = new RecipeView(this, manager.getScene(), this.recipe, allProductsList);
        } catch (DatabaseConnectionException e) {
            RecipeView.showDatabaseConnectionErrorPopup();
        } catch (DatabaseException e) {
            RecipeView.showDataBaseInternalErrorPopup();
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    /**
     * Fetch all information from the view and save them into the database
     * @throws RecipeCreationException
     *          if the recipe built from the view is invalid
     */
    public void saveRecipe() throws RecipeCreationException {
        // The saved recipe is rebuilt entirely from what the view shows, so any field not copied
        // here is lost on save.
        Recipe recipeToSave = new Recipe(recipeName);
        recipeToSave.setNumberOfPeople(view.getNumPeopleValue());
        recipeToSave.setInstructions(view.getInstructionsText());
        int currentListSize = listComponentController.getCurrentListSize();
        // Rows are read by position up to the list controller's count, so the view and the list
        // controller must agree on how many rows exist.
        for (int i = 0; i < currentListSize; i++) {
            ProductAmount itemToInsert = view.getItemAtPosition(i);

            // Two rows with the same product are merged into one entry with their amounts added
            // rather than stored twice.
            recipeToSave.addProductOrIncreaseAmount(itemToInsert);
        }
        saveRecipeInDB(recipeToSave);
    }

    /**
     * Save the given recipe into the database
     * @param recipeToSave
     */
    private void saveRecipeInDB(Recipe recipeToSave) {
        try {
            // Saving replaces the stored recipe: the old one is deleted first so the insert does
            // not clash on the same name, and put back if the new one can't be stored.
            Recipe storedRecipe = recipeDB.getRecipe(session.getUser(), recipeName);
            recipeDB.deleteRecipe(session.getUser(), recipeName);

            try {
                recipeDB.addRecipe(session.getUser(), recipeToSave);
            } catch (RecipeInsertionException | RecipeItemInsertException e) {
                recipeDB.addRecipe(session.getUser(), storedRecipe);
                throw e;
            }

            // The in-memory recipe and both modified flags are updated only after the insert
            // succeeds, so a failed save still counts as unsaved changes.
            this.recipe = recipeToSave;

            view.showSuccessPopup();

            this.isRecipeInfoModified = false;
            listComponentController.setIsListModified(false);
        } catch (RecipeInsertionException | RecipeItemInsertException | NoSuchRecipeException
                | RecipeCreationException e) {
            view.showErrorSavingRecipe();
        } catch (DatabaseException e) {
            view.showDataBaseInternalError();
        }
    }

    public String getRecipeName() {
        return recipeName;
    }

    // ----------------------------------------------------------------------------
    // help panel
    // ----------------------------------------------------------------------------

    public void showHelp() {
        manager.showHelp(HelpPage.RECIPE);
    }

    @Override
    public void onHelpViewStatusChanged(boolean isHelpOpen) {
        if (isHelpOpen) {
            view.disableHelpButton();
        } else {
            view.enableHelpButton();
        }
    }

    // ----------------------------------------------------------------------------
    // Navigation
    // ----------------------------------------------------------------------------

    public void logout() {
        askSaveConfirmation();
        manager.logout();
    }

    public void goToMainScreen() {
        askSaveConfirmation();
        manager.showMainScreen(session);
    }

    public void goToAllRecipesView() {
        askSaveConfirmation();
        manager.showAllRecipesScreen(this.session);
    }

    /**
     * The user is changing location
     * Display the save alert popup.
     * Save recipe if needed.
     */
    private void askSaveConfirmation() {
        // The dialog is shown only when something changed; the short-circuit keeps it from
        // appearing for an untouched recipe.
        boolean doSave = (listComponentController.isListModified() || this.isRecipeInfoModified) && view.showSaveMessageBox();
        if (doSave){
            try {
                saveRecipe();
            } catch (RecipeCreationException e) {
                view.showErrorSavingRecipe();
            }
        }
    }

    /**
     * Set flag of recipe modifications to true when recipeName or instructions are modified
     */
    public void acknowledgeChange() {
        this.isRecipeInfoModified = true;
    }

    /**
     * Save the given grocery list into the database.
     * If there was an existing grocery list with the same name, the user is asked to overwrite
     * @throws DatabaseConnectionException
     * @throws DatabaseException
     */
    private void saveOrOverWriteGroceryListInDb(GroceryList groceryList) throws DatabaseConnectionException, DatabaseException {
        // An insert failure is read as a name clash with an existing grocery list, which the user
        // may choose to overwrite.
        GroceryListDB groceryListDB = new GroceryListDB();
        try {
            groceryListDB.addGroceryList(this.session.getUser(), groceryList);
        } catch (GroceryListInsertionException | GroceryListItemInsertException e) {
            if (view.askUserOverWriteConfirmation()) {
                try {
                    // The grocery list takes the recipe's name, so the one to delete is looked up
                    // under recipeName; it is put back if the new one can't be stored.
                    GroceryList storedList = groceryListDB.getGroceryList(this.session.getUser(), this.recipeName);
                    groceryListDB.deleteGroceryList(this.session.getUser(), this.recipeName);
                    try {
                        groceryListDB.addGroceryList(this.session.getUser(), groceryList);
                    } catch (GroceryListInsertionException | GroceryListItemInsertException e1) {
                        groceryListDB.addGroceryList(this.session.getUser(), storedList);
                        throw e1;
                    }
                } catch (GroceryListInsertionException | GroceryListItemInsertException e1) {
                    throw new DatabaseException("The grocery list couldn't be overwritten " + e1.getMessage());
                }
            }
        }
    }

    /**
     * User wants to generate a grocery list from the given recipe.
     * -> A new grocery list is generated in the database
     * -> Redirect to the grocery list view
     */
    public void generateGroceryList() {
        try {
            // The recipe is saved first so the stored recipe matches the grocery list built from
            // the same view.
            saveRecipe();
            GroceryList groceryList = getGroceryListFromView();
            this.saveOrOverWriteGroceryListInDb(groceryList);
            manager.onGroceryListGenerated(session, this.recipeName);
        } catch (RecipeCreationException e) {
            view.showErrorSavingRecipe();
        } catch (DatabaseException e) {
            view.showDataBaseInternalError();
        } catch (DatabaseConnectionException e) {
            view.showDatabaseConnectionError();
        }
    }

    /**
     * Fetch the grocery list item list from the view.
     * It will be then added to the database.
     * @return GroceryList object representing the grocery list to save (but not in database yet)
     */
    private GroceryList getGroceryListFromView(){
        return this.listComponentController.generateGroceryListFromView(this.recipeName);
    }

    // ----------------------------------------------------------------------------
    // MVC interactions
    // ----------------------------------------------------------------------------

    public String getInstructions() {
        return recipe.getInstructions();
    }

    public int getNumPeople() {
        return recipe.getNumberOfPeople();
    }

    /**
     * Update the quantities of all items in the view based on a change in the number or people field.
     * @param oldNumberOfPeople
     *          Value before the change
     * @param newNumberOfPeople
     *          Value to apply to quantities
     */
    public void updateAmount(Integer oldNumberOfPeople, Integer newNumberOfPeople) {
        for (int i = 0; i < listComponentController.getCurrentListSize(); i ++) {
            float oldAmount = view.getAmountOfItemAtPosition(i);
            // Amounts scale linearly with the number of people; e.g. 300 for 2 people becomes 300
            // / 2 * 5 = 750 for 5. Division happens before multiplication in float, and an old
            // value of 0 gives infinity or NaN.
            float newAmount = oldAmount / oldNumberOfPeople * newNumberOfPeople;
            view.setAmountOfItemAtPosition(i, newAmount);
        }
    }

    public ListComponentController getListComponentController() {
        return listComponentController;
    }

}
