package be.ac.valtevel.infof307.g02.controllers;

import be.ac.valtevel.infof307.g02.constants.Constants;
import be.ac.valtevel.infof307.g02.database.ShopDB;
import be.ac.valtevel.infof307.g02.exceptions.CSVNotConsistentException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseConnectionException;
import be.ac.valtevel.infof307.g02.exceptions.DatabaseException;
import be.ac.valtevel.infof307.g02.exceptions.NoShopHasThatProductException;
import be.ac.valtevel.infof307.g02.exceptions.NoSuchShopException;
import be.ac.valtevel.infof307.g02.exceptions.UnavailableIPException;
import be.ac.valtevel.infof307.g02.models.BestTour;
import be.ac.valtevel.infof307.g02.models.BestTourFinder;
import be.ac.valtevel.infof307.g02.models.GroceryList;
import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Session;
import be.ac.valtevel.infof307.g02.models.Shop;
import be.ac.valtevel.infof307.g02.utils.ProductExporter;
import be.ac.valtevel.infof307.g02.utils.ProductImporter;
import be.ac.valtevel.infof307.g02.utils.Utils;
import be.ac.valtevel.infof307.g02.views.HelpPage;
import be.ac.valtevel.infof307.g02.views.MapView;
import be.ac.valtevel.infof307.g02.views.Popup;

import com.maxmind.geoip.Location;
import com.maxmind.geoip.LookupService;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;

/**
 * Controller of the interactive map that shows the shops with their location.
 */
public class MapController extends LoggedInController {

    /**
     *  The shops database
     */
    private ShopDB shopDB;

    /**
     * The view this controller is linked to
     */
    private MapView view;

    private Shop[] shops;

    private Position destinationPos;
    private Position startingPos;


    /**
     * Builds the controller and associated view and
     * initializes the shops database.
     */
    public MapController(SceneManager manager, Session session) {
        this.manager = manager;
        this.session = session;
        // Geolocation runs before the view is built so the session position is ready when the map
        // centers on it.
        geoLocalise();

        try {
            shopDB = new ShopDB();
            shops = shopDB.getAllShops();
            view = new MapView(this, manager.getScene(), shops);
        } catch (DatabaseConnectionException e) {
            MapView.showDatabaseConnectionErrorPopup();
        } catch (DatabaseException e) {
            MapView.showDataBaseInternalErrorPopup();
        } catch (IOException e) {
            Popup.showUnexpectedError();
        }
    }

    /**
     * Tries to get the current IP and sets the user position on the map centered according the IP.
     */
    private void geoLocalise() {
        Location location;
        try {
            URL resource = MapController.class.getClassLoader().getResource(Constants.GEO_LITE_CITY_PATH);
            // getResource gives null when the database file is missing, so the resulting
            // NullPointerException is not caught by this block.
            String file = resource.getFile();
            System.out.println(file);
            // The mode value 3 is passed straight to the LookupService library.
            LookupService cl = new LookupService(file, 3);
            location = cl.getLocation(Utils.getIP());
            // An address missing from the database, such as a private one, has no location.
            if (location == null) {
                throw new UnavailableIPException();
            }
            updateUserPosition(location.latitude, location.longitude);
        } catch (IOException | UnavailableIPException e) {
            // If the file or the IP cannot be read, the configured default position is used so the
            // map still has a center.
            Position position = new Position(Constants.DEFAULT_LAT, Constants.DEFAULT_LNG);
            session.setPosition(position);
        }
    }

    /**
     * @param latitude Latitude of the user.
     * @param longitude Longitude of the user.
     */
    public void updateUserPosition(double latitude, double longitude) {
        session.updateUserPosition(latitude, longitude);
    }

    /**
     * Tells the sceneManager to logout the current user
     */
    public void logout() {
        manager.logout();
    }

    /**
     * Tells the sceneManager to show the view where the user can edit its account
     */
    public void showEditProfile() {
        manager.showEditProfile(session);
    }

    /**
     * Tells the sceneManager to show the help view
     */
    public void showHelp() {
        manager.showHelp(HelpPage.MAP);
    }

    public void showAllGroceryListsScreen() {
        manager.showAllGroceryListsScreen(session);
    }

    public void showAllRecipesScreen() {manager.showAllRecipesScreen(session);}

    @Override
    public void onHelpViewStatusChanged(boolean isHelpOpen) {
        if (isHelpOpen) {
            view.disableHelpButton();
        } else {
            view.enableHelpButton();
        }
    }

    public void onExportProducts(int shopId) {
        try {
            Shop shopToExport = getShopByID(shopId);
            ProductExporter.exportFrom(shopToExport);
        } catch (NoSuchShopException | IOException e) {
            view.showUnexpectedError();
        }
    }
/**
 * Intermediary function to import products from csv file to database.
 *
 * @param shopId ID of the shop to import.
 **/

    public void importShopProducts(int shopId) {
        try {
            Shop shopToImport = getShopByID(shopId);
            ProductImporter.importFrom(shopToImport);
            view.showCSVImportSuccesful();
        } catch (DatabaseConnectionException e) {
            view.showDatabaseConnectionError();
        } catch (CSVNotConsistentException e) {
            view.showImportCSVErrorConsistent(e.getMessage());
        } catch (NoSuchShopException | IOException e) {
            view.showUnexpectedError();
        }
    }

    /**
     * Gets the shop with a certain id.
     *
     * @param shopId
     * @return A shop
     * @throws NoSuchShopException
     */
    private Shop getShopByID(int shopId) throws NoSuchShopException {
        Shop res = null;
        // A linear scan that keeps the last match, so duplicate ids resolve to the later shop; a
        // null shops array throws here.
        for (Shop shop : shops) {
            if (shop.getId() == shopId) {
                res = shop;
            }
        }
        if (res == null) {
            throw new NoSuchShopException();
        }
        return res;
    }

    /**
     * Gets the position of the user.
     *
     * @return The current position of the user
     */
    public Position getUserPosition() {
        return session.getPosition();
    }

    public void onPositionsForTourReady(Position start, Position end) {
        startingPos = start;
        // Positions are kept until the user picks a list, because findBestRoute runs later in a
        // separate callback.
        destinationPos = end;
        manager.showGroceryListSelector(session);
    }

    public void findBestRoute(GroceryList groceryList) {
        try {
            // Both positions are null unless onPositionsForTourReady ran first.
            BestTourFinder finder = new BestTourFinder(startingPos, destinationPos, Arrays.asList(shops), groceryList);
            BestTour bestTour = finder.getBestTour();
            view.showBestTour(bestTour);
        } catch (NoShopHasThatProductException e) {
            view.showNoTourError();
        }
    }
}
