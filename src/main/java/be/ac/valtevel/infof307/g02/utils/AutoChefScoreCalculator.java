package be.ac.valtevel.infof307.g02.utils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Computes the AutoChef score of the shops found for a grocery list.
 */
public class AutoChefScoreCalculator {

    private static final double MAX_SCORE = 10;

    /**
     * Score each shop from its price and distance against those of the other candidate shops.
     * <p>
     * The score is out of 10, higher is better: half of it is (lowest price + 1) / (price + 1), the
     * other half (shortest distance + 1) / (distance + 1). The cheapest and nearest shop gets 10;
     * adding 1 keeps the score finite for a price or a distance of 0.
     *
     * @param prices the price of the list in each shop
     * @param distances the distance to each shop, in km, in the same order
     * @return [ArrayList<Double>] the score of each shop, in the same order
     */
    public static ArrayList<Double> computeScore(ArrayList<Double> prices, ArrayList<Double> distances) {
        ArrayList<Double> scores = new ArrayList<>();
        if (prices.isEmpty()) {
            return scores;
        }
        double minPrice = Collections.min(prices);
        double minDistance = Collections.min(distances);
        for (int i = 0; i < prices.size(); i++) {
            double priceScore = (minPrice + 1) / (prices.get(i) + 1);
            double distanceScore = (minDistance + 1) / (distances.get(i) + 1);
            scores.add(MAX_SCORE / 2 * (priceScore + distanceScore));
        }
        return scores;
    }
}
