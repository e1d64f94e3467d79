package be.ac.valtevel.infof307.g02.constants;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Utility class used to load constants from the constants.properties file.
 */
public class ConstantsLoader {
    private static final String CONSTANTS_PROPERTIES_FILENAME = "constants.properties";

    /**
     * Loads a given properties file.
     *
     * @param filename The filename of the properties file.
     */
    private static void load(String filename) {
        try (InputStream stream = ConstantsLoader.class.getClassLoader().getResourceAsStream(filename)) {
            if (stream == null) {
                throw new FileNotFoundException(filename);
            }
            Properties properties = new Properties();
            properties.load(stream);
            read(properties);
        } catch (FileNotFoundException e) {
            // This message always names the constants file, even when another filename was passed
            // in.
            System.err.println("Couldn't find file: " + CONSTANTS_PROPERTIES_FILENAME);
        } catch (IOException e) {
            // On a read failure the Constants fields keep whatever values they already held.
            System.err.println("Could not load properties file '" + filename + "'. Using default values. ");
        } catch (ClassCastException | NumberFormatException | NullPointerException e) {
            // A numeric key that is missing or not a number keeps its default, as do the keys
            // read after it.
            System.err.println("Syntax error in property file '" + filename + "'.");
        }
    }

    /**
     * Loads all the constants of the constants.properties file.
     */
    public static void loadAllConstants() {
        load(CONSTANTS_PROPERTIES_FILENAME);
    }

    /**
     * Stores all the values of the configurables constants into the Constants class.
     * @param properties The properties instance keeping in memory the fields of the properties file.
     */
    private static void read(Properties properties) {
        // The file key is COST_PER_KM but it fills PRICE_PER_KM, so renaming either side breaks
        // the link.
        Constants.PRICE_PER_KM = Double.parseDouble(properties.getProperty("COST_PER_KM"));
        Constants.PRODUCTION_DATABASE_PATH = properties.getProperty("PRODUCTION_DATABASE_PATH");
        Constants.TEST_DATABASE_PATH = properties.getProperty("TEST_DATABASE_PATH");
        Constants.CSS_FILE_PATH = properties.getProperty("CSS_FILE_PATH");
        Constants.FXML_FOLDER_PATH = properties.getProperty("FXML_FOLDER_PATH");
        Constants.GEO_LITE_CITY_PATH = properties.getProperty("GEO_LITE_CITY_PATH");
        Constants.DEFAULT_LAT = Double.parseDouble(properties.getProperty("DEFAULT_LAT"));
        Constants.DEFAULT_LNG = Double.parseDouble(properties.getProperty("DEFAULT_LNG"));
        Constants.TWIG_PATH = properties.getProperty("TWIG_PATH");
    }
}
