package be.ac.valtevel.infof307.g02.models;

/**
 * One row of the shop search results: a shop that holds the whole list, with its distance, the
 * price of the list there and its score.
 */
public class FindShopsResult {
    private String shopName;
    private double distance;
    private double price;
    private double score;

    public FindShopsResult(String shopName, double distance, double price, double score) {
        this.shopName = shopName;
        this.distance = distance;
        this.price = price;
        this.score = score;
    }

    public String getShopName() {
        return shopName;
    }

    public double getDistance() {
        return distance;
    }

    public double getPrice() {
        return price;
    }

    public double getScore() {
        return score;
    }
}
