package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.database.ShopDB;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.models.FindShopsResult;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.models.Shop;
import be.ac.valtevel.infof307.g02.utils.AutoChefScoreCalculator;
import be.ac.valtevel.infof307.g02.utils.RouteDistance;
import be.ac.valtevel.infof307.g02.utils.Utils;
import be.ac.valtevel.infof307.g02.views.Popup;
import be.ac.valtevel.infof307.g02.views.ShowResultView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Control panel for find shop component.
 */
public class ShowResultController extends LoggedInController {

    private ShopDB shopDB;
    private GroceryList groceryList;
    private Shop[] allShops;
    private Position position;
    private ShowResultView view;

    /**
     * Every result is computed once while the controller is built; the view must exist first so
     * results and errors can be added to it.
     */
    public ShowResultController(SceneManager manager, Session session, GroceryList groceryList, Position position){
        this.manager = manager;
        this.groceryList = groceryList;
        this.position = position;
        this.session = session;
        try {
            view = new ShowResultView(this, manager.getScene());
            shopDB = new ShopDB();
            allShops = shopDB.getAllShops();
            computeResults();
        } catch (DatabaseConnectionException e) {
            view.showDatabaseConnectionError();
        } catch (DatabaseException e) {
            view.showDataBaseInternalError();
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    /**
     * Find shops in database which contain all the products of a given list
     * Ignore shops which doesn't have at least one product of the list
     * @return shops which have all the products of the list.
     */
    private Shop[] findShopsWithAllProducts(){
        // Only shops that hold every product of the list are kept, so each price below covers the
        // whole list.
        ArrayList<Shop> result = new ArrayList<>();
        for (Shop shop : allShops){
            if(shop.containsProducts(groceryList)){
                result.add(shop);
            }
        }

        return result.toArray(new Shop[result.size()]);
    }

    /**
     * Apply AutoChef's algo on a given list, and show the results into results panel.
     */
    private void computeResults() {
        // The price, distance and score lists follow the same order as the shop array, so index i
        // refers to the same shop in all of them.
        Shop[] shopsWithAllProducts = findShopsWithAllProducts();
        ArrayList<Double> pricesList = new ArrayList<>();
        ArrayList<Double> distancesList = new ArrayList<>();

        for (Shop shop : shopsWithAllProducts){
            double price = shop.getPriceOfList(groceryList);
            double distance = RouteDistance.getRealDistance(shop.getPosition(), this.position);
            pricesList.add(price);
            distancesList.add(distance);
        }

        // Scores are computed from the prices and distances of all candidate shops together.
        ArrayList<Double> scores = AutoChefScoreCalculator.computeScore(pricesList, distancesList);

        showResultsInView(shopsWithAllProducts, pricesList, distancesList, scores);
    }

    /**
     * Add all info related to a shop logic to the view
     * @param shopsWithAllProducts
     *          list of all shops containing all items of the selected grocery list
     * @param pricesList
     *          list of prices of all shops
     * @param distancesList
     *          list of distances to all shops
     * @param scores
     *          list of scores for all shops
     */
    private void showResultsInView(Shop[] shopsWithAllProducts, ArrayList<Double> pricesList, ArrayList<Double> distancesList, ArrayList<Double> scores) {
        for (int i = 0; i < shopsWithAllProducts.length; i++){
            Shop shop = shopsWithAllProducts[i];
            double price = pricesList.get(i);
            double distance = distancesList.get(i);
            double score = scores.get(i);
            // Distance and score are shown rounded to 2 decimals; the price is shown as stored.
            FindShopsResult res = new FindShopsResult(shop.getName(), Utils.round(distance, 2), price, Utils.round(score, 2));
            view.addResult(res);
        }
    }

    /**
     * Go back to the grocery list view that initiated the current find shop view
     * Click on the back button in the view
     */
    public void goBackToGroceryList() {
        // Going back reloads the grocery list from the database by its name, not from the list
        // held here.
        manager.showGroceryList(session, groceryList.getGroceryListName());
    }

    // ----------------------------------------------------------------------------
    // Navigation
    // ----------------------------------------------------------------------------

    public void logout() {
        manager.logout();
    }

    public void goToMainScreen() {
        manager.showMainScreen(session);
    }
}
