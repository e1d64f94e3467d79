/*
 * Holds static helpers, such as an approximate equality test for doubles.
 */
package be.ac.valtevel.infof307.g02.utils;

import be.ac.valtevel.infof307.g02.exceptions.UnavailableIPException;
import be.ac.valtevel.infof307.g02.models.Position;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.net.URLConnection;

/**
 * <p>
 * Classe générale regroupant des méthodes utilitaires.
 * </p>
 * 
 */
public class Utils {

    private static final double EARTH_RADIUS_KM = 6371.0;
    /**
     * Web service that answers with the public IP address of the caller, as plain text.
     */
    private static final String IP_ECHO_URL = "https://checkip.amazonaws.com";
    private static final int IP_TIMEOUT_MS = 3000;
    
    
    /**
     * Compare deux doubles.
     * 
     * @param     a et b  les deux doubles à comparer
     * @return true si a et b sont égaux à 1e-8 près
     */
    public static boolean equalsDouble(double a, double b) {
        // The tolerance is absolute: 0.1+0.2 and 0.3 differ by about 5.6e-17, so they count as
        // equal, while a NaN operand always gives false.
        if (Math.abs(a - b) < 0.00000001) {
            return true;
        }
        else {
            return false;
        }
    }
    
    /**
     * Distance along the earth's surface between two positions (haversine formula).
     *
     * @return [double] the distance in km
     */
    public static double getDistance(Position position1, Position position2) {
        double lat1 = Math.toRadians(position1.getLatitude());
        double lat2 = Math.toRadians(position2.getLatitude());
        double deltaLat = lat2 - lat1;
        double deltaLng = Math.toRadians(position2.getLongitude() - position1.getLongitude());
        double a = Math.pow(Math.sin(deltaLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(deltaLng / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    /**
     * Round a value to a number of decimal places, halves going up.
     *
     * @param value the value to round
     * @param places the number of decimal places kept
     * @return [double] the rounded value
     */
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * @param text the text to check
     * @return [boolean] whether the text holds a punctuation character
     */
    public static boolean hasSpecialChar(String text) {
        return text.matches("(?s).*\\p{Punct}.*");
    }

    /**
     * Ask an IP-echo web service for the public IP address of this machine.
     *
     * @return [String] the IP address
     * @throws UnavailableIPException if the service can't be reached
     */
    public static String getIP() throws UnavailableIPException {
        try {
            URLConnection connection = new URL(IP_ECHO_URL).openConnection();
            connection.setConnectTimeout(IP_TIMEOUT_MS);
            connection.setReadTimeout(IP_TIMEOUT_MS);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String ip = reader.readLine();
                if (ip == null) {
                    throw new UnavailableIPException();
                }
                return ip.trim();
            }
        } catch (IOException e) {
            throw new UnavailableIPException();
        }
    }
}
