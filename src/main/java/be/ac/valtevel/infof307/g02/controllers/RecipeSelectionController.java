/*
 * Shows the user's stored recipe names in a selection screen and maps the screen's create, delete
 * and select actions onto recipe storage and navigation. The constructor loads the names and
 * builds the view through the base class, which also checks new names for duplicates before
 * calling onCreateItem.
 */
package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.RecipeDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.ItemCreationException;
import be.ac.valtevel.infof307.g02.exceptions.NoSuchRecipeException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeCreationException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeInsertionException;
import be.ac.valtevel.infof307.g02.exceptions.RecipeItemInsertException;
import be.ac.valtevel.infof307.g02.models.Recipe;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.views.ViewHandlingDBExceptions;

public class RecipeSelectionController extends SelectionController {
    private static final String TITLE = "Your recipes";

    private RecipeDB recipeDB;

    public RecipeSelectionController(SceneManager manager, Session session) {
        super(manager, session);

        try {
            recipeDB = new RecipeDB();
            // These names are the list the base class checks for duplicates and prunes after a
            // successful delete.
            this.itemNames = recipeDB.getAllRecipesName(this.session.getUser());

            initializeView(TITLE, itemNames);
        } catch (DatabaseConnectionException e) {
            ViewHandlingDBExceptions.showDatabaseConnectionErrorPopup();
        }
    }

    @Override
    protected void onCreateItem(String newRecipeName) throws ItemCreationException {
        try {
            Recipe recipe = new Recipe(newRecipeName);
            // The empty recipe must be stored before navigating, because showRecipe builds a
            // controller that reads it back from the database by name.
            recipeDB.addRecipe(this.session.getUser(), recipe);
            manager.showRecipe(this.session, newRecipeName);

        } catch (RecipeInsertionException | RecipeItemInsertException | RecipeCreationException e) {
            // The base class turns this into an error popup.
            throw new ItemCreationException();
        } catch (NoSuchRecipeException e) {
            // The new recipe stays stored even though switching failed.
            this.view.setErrorText("Couldn't switch to recipe view");
        }
    }

    @Override
    protected void onDelete(String recipeName) throws DatabaseException {
        // A DatabaseException propagates, so the base class keeps the name in its list.
        recipeDB.deleteRecipe(this.session.getUser(), recipeName);
    }

    @Override
    public void onSelection(String recipeName) {
        try {
            manager.showRecipe(this.session, recipeName);
        } catch (NoSuchRecipeException | RecipeCreationException e) {
            this.view.setErrorText("Couldn't switch to recipe view");
        }
    }
}
