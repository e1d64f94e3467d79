package be.ac.valtevel.infof307.g02.views;

import be.ac.valtevel.infof307.g02.constants.Constants;
import be.ac.valtevel.infof307.g02.models.DaySchedule;
import be.ac.valtevel.infof307.g02.models.Position;
import be.ac.valtevel.infof307.g02.models.Shop;
import be.ac.valtevel.infof307.g02.models.TimeSlot;

import java.util.ArrayList;
import java.util.List;

import javafx.concurrent.Worker;
import javafx.scene.web.WebView;

import netscape.javascript.JSObject;

import org.jtwig.JtwigModel;
import org.jtwig.JtwigTemplate;
import org.jtwig.environment.EnvironmentConfiguration;
import org.jtwig.environment.EnvironmentConfigurationBuilder;
import org.jtwig.json.JsonExtension;

/**
 * Component handling displaying a map with markers on the desired container
 */
public class MapComponent {
    private WebView webView;
    private JtwigTemplate template;
    private Position userPosition;
    private Shop[] shops;
    private MapView mapView;
    private List<String> markersContent;
    private List<Position> markerPositions;
    /**
     * Kept here because the page holds the bridge only weakly: once collected, its calls are lost.
     */
    private final JavaApp javaApp = new JavaApp();

    /**
     * Constructs the mapComponent
     * @param mapView MapView to add the component to
     */
    public MapComponent(MapView mapView) {
        this.mapView = mapView;
        this.webView = mapView.getWebView();
        this.userPosition = mapView.getUserPostion();
        this.markersContent = new ArrayList<>();
        this.markerPositions = new ArrayList<>();
        EnvironmentConfiguration configuration = EnvironmentConfigurationBuilder.configuration()
                .extensions()
                .add(JsonExtension.defaultJsonExtension())
                .and()
                .build();

        this.template = JtwigTemplate.classpathTemplate(Constants.TWIG_PATH, configuration);
        // The JavaApp bridge is set on window after every successful load, because loadContent in
        // showContent replaces the page and its window object.
        this.webView.getEngine().getLoadWorker().stateProperty().addListener(
                (observable, oldState, newState) -> {
                    if (newState == Worker.State.SUCCEEDED) {
                        JSObject win = (JSObject) webView.getEngine().executeScript("window");
                        win.setMember("app", javaApp);
                    }
                });
    }

    /**
     * Add a marker to the map
     * @param position position of the marker
     * @param markerContent HTML content the marker should showcase
     */
    public void addMarker(Position position, String markerContent) {
        this.markerPositions.add(position);
        this.markersContent.add(markerContent);
    }

    /**
     * Shows all markers on the map as well as the user position
     */
    public void showContent() {
        JtwigModel model = JtwigModel.newModel()
                .with("markerPositions", this.markerPositions)
                .with("markersContent", this.markersContent)
                .with("userPosition", this.userPosition);

        // Markers and their contents are passed as two parallel lists; addMarker keeps them the
        // same length.
        String completeTemplate = this.template.render(model);
        this.webView.getEngine().loadContent(completeTemplate);
    }

    /**
     * Shows the bestRoute on the map
     * @param listOfPos Array of points of the best route
     */
    public void showRoute(ArrayList<ArrayList<Double>> listOfPos) {
        // The list's toString gives nested brackets such as [[50.8, 4.3], [50.9, 4.4]], which is
        // read as a JavaScript array literal.
        this.webView.getEngine().executeScript("showRoute(" + listOfPos.toString() + ")");
    }

    /**
     * Removes bestRoute line and markers
     */
    public void onClosePane(){
        this.webView.getEngine().executeScript("removeBestRouteElements()");
    }

    /**
     * Creates a String HTML element consisting of in order a html type, text content and onclickFunction
     * @param type HTML type of the element
     * @param text Text content to fill the element with
     * @param onClick Script to run when clicking the element
     * @return Returned HTML element
     */
    public String createHTMLElement(String type, String text, String onClick){
        // Only the text is escaped; type and onClick are inserted as given.
        return "<" + type + " onclick = \"" + onClick + "\">" + escapeHtml(text) + "</" + type + ">";
    }

    /**
     * Creates a String HTML element consisting of in order a html type, text content, onclickFunction and classname
     * @param type HTML type of the element
     * @param text Text content to fill the element with
     * @param onClick Script to run when clicking the element
     * @param _class Class name to apply to the element
     * @return Returned HTML element
     */
    public String createHTMLElement(String type, String text, String onClick, String _class){
        // Only the text is escaped; type, onClick and class are inserted as given.
        return "<" + type + " onclick = \"" + onClick + "\" class=\"" + _class + "\">" + escapeHtml(text) + "</" + type + ">";
    }

    /**
     * Creates a String HTML element consisting of in order a html type and text content
     * @param type HTML type of the element
     * @param text Text content to fill the element with
     * @return Returned HTML element
     */
    public String createHTMLElement(String type, String text){
        return "<" + type + ">" + escapeHtml(text) + "</" + type + ">";
    }

    /**
     * Null stays null, so the caller's concatenation then writes the word null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': builder.append("&amp;"); break;
                case '<': builder.append("&lt;"); break;
                case '>': builder.append("&gt;"); break;
                case '"': builder.append("&quot;"); break;
                // Single quotes are escaped too, so text is safe inside attributes delimited by
                // either quote style.
                case '\'': builder.append("&#39;"); break;
                default: builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Creates a schedule for html usage
     * @param daySchedules List of daySchedules detailing a week schedule
     * @return schedule as String
     */
    public String createHTMLSchedule(List<DaySchedule> daySchedules) {
        StringBuilder builder = new StringBuilder();
        builder.append("<div class='leftAligned'>");
        for (int i = 0; i < daySchedules.size(); i++) {
            DaySchedule daySchedule = daySchedules.get(i);
            builder.append("<br>");
            builder.append(this.createDayScheduleString(daySchedule));
            }
        builder.append("</div>");
        return builder.toString();
        }

    private String createDayScheduleString(DaySchedule daySchedule){
        StringBuilder builder = new StringBuilder();
        builder.append("<strong>");
        builder.append(daySchedule.getDayName());
        builder.append("</strong>: ");
        // A day with no time slots is shown as Closed.
        if (daySchedule.isEmpty()){
            builder.append("Closed");
        } else{
            for (TimeSlot timeSlot : daySchedule.getTimeSlots()) {
                builder.append(timeSlot.toString());
                builder.append(" ");
                }
        }
        return builder.toString();
    }
    /*
     * Java app class that is accessible from JavaScript
     */
    public class JavaApp {
        public void updateUserPosition(double lat, double lng) {
            mapView.updateUserPosition(lat, lng);
        }
        public void exportShopProducts(int shopId) {
            mapView.exportShopProducts(shopId);
        }
        public void triggerTourReady(double startLat, double startLng, double endLat, double endLng) {
            Position startingPosition = new Position(startLat, startLng);
            Position endingPosition = new Position(endLat, endLng);
            mapView.acknowledgeControllerTourReady(startingPosition, endingPosition);
        }

        public void importShopProducts(int shopId) {
            mapView.importShopProducts(shopId);
        }
    }
}
