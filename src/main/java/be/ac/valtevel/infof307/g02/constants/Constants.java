package be.ac.valtevel.infof307.g02.constants;

/**
 * Constants of the application. The configurable ones hold default values, replaced by
 * ConstantsLoader with those of the constants.properties file.
 */
public class Constants {
    /**
     * Cost of travelling one kilometre, in the same money unit as the product prices.
     */
    public static double PRICE_PER_KM = 0.3;
    public static String PRODUCTION_DATABASE_PATH = "database/DatabaseGenie.db";
    public static String TEST_DATABASE_PATH = "database/DatabaseTest.db";
    public static String CSS_FILE_PATH = "/css/style.css";
    public static String FXML_FOLDER_PATH = "/fxml/";
    public static String GEO_LITE_CITY_PATH = "GeoLiteCity.dat";
    /**
     * Default position of the user (Brussels), used when geolocation fails.
     */
    public static double DEFAULT_LAT = 50.8466;
    public static double DEFAULT_LNG = 4.3528;
    public static String TWIG_PATH = "templates/map.twig";

    /**
     * Names of the days, in the order followed by the 8 DaySchedules of a Schedule.
     */
    public static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
                                         "Sunday", "Public holidays"};
}
