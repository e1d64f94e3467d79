/*
 * Holds static helpers, such as an approximate equality test for doubles.
 */
package be.ac.valtevel.infof307.g02;

/**
 * <p>
 * Classe générale regroupant des méthodes utilitaires.
 * </p>
 * 
 */
public class Utils {
    
    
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
    
}
