/*
 * Shows the shops on a map inside a WebView. The constructor reads every shop from ShopDB once.
 * initialize renders a Jtwig template with those shops and a centre position, then loads the
 * resulting HTML. The buttons log out or open the profile and help windows, and each button stays
 * disabled until enableProfileButton or enableHelpButton is called.
 */
package be.ac.valtevel.infof307.g02;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.web.WebView;

import org.jtwig.JtwigModel;
import org.jtwig.JtwigTemplate;
import org.jtwig.environment.EnvironmentConfiguration;
import org.jtwig.environment.EnvironmentConfigurationBuilder;
import org.jtwig.json.JsonExtension;

/**
 * Controller of the map view.
 */
public class MapController extends LoggedInController {
    private ShopDB shopDB;

    @FXML private Button logoutButton;
    @FXML private Button profileButton;
    @FXML private Button helpButton;

    @FXML private WebView webView;

    /**
     * Stays empty if loading throws, since the constructor only prints the exception.
     */
    private Shop[] shops = new Shop[0];

    /**
     * Creates a new instance and loads the shops from the database.
     */
    public MapController() {
        try {
            shopDB = new ShopDB();
            shops = shopDB.getAllShops();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Loads a completed map html into the webView object.
     */
    @FXML
    public void initialize() {
        EnvironmentConfiguration configuration = EnvironmentConfigurationBuilder
                .configuration()
                .extensions()
                .add(JsonExtension.defaultJsonExtension())
                .and()
                .build();
        final JtwigTemplate template = JtwigTemplate.classpathTemplate(
                "src/be/ac/valtevel/infof307/g02/maps.twig", 
                 configuration);
        // The map is centred on the first shop loaded, so with no shop it is left empty.
        if (shops.length == 0) {
            return;
        }
        Position pos = shops[0].getPosition();
        JtwigModel model = JtwigModel.newModel()
                                    .with("centerPos", pos)
                                    .with("shops", shops);

        // The template is filled with the variables centerPos and shops, and the HTML string is
        // loaded directly instead of from a URL.
        String completeTemplate = template.render(model);
        webView.getEngine().loadContent(completeTemplate);
    }
    
    /**
     * Executes the logout of the controller.
     * @param event the event associated with the button click.
     */
    @FXML
    public void logout(ActionEvent event) {
        manager.logout();
    }

    /**
     * Displays the profile editor and disable the profile button.
     * @param event 
     */
    @FXML
    public void showProfile(ActionEvent event) {
        // Disabled before the editor is shown, so further clicks have no effect while it is open.
        profileButton.setDisable(true);
        manager.showEditProfile(session);
    }

    /**
     * Displays the help menu and disable the help button.
     * @param event
     */
    @FXML
    public void showHelp(ActionEvent event) {
        manager.showHelp();
        // Stays disabled until enableHelpButton is called.
        helpButton.setDisable(true);
    }

    /**
     * Enables the help button.
     */
    public void enableHelpButton() {
        helpButton.setDisable(false);
    }

    /**
     * Enables the profile button.
     */
    public void enableProfileButton() {
        profileButton.setDisable(false);
    }
}
