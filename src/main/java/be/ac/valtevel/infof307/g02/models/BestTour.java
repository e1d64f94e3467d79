/*
 * Holds one computed tour, pairing the grocery lists to buy along the way with the ordered
 * positions to pass through; both getters hand back fresh copies.
 */
package be.ac.valtevel.infof307.g02.models;

import java.util.ArrayList;
import java.util.List;

public class BestTour {

    private List<GroceryList> groceryLists;
    private List<Position> tour;

    public BestTour(List<GroceryList> groceryLists, List<Position> tour) {
        this.groceryLists = groceryLists;
        this.tour = tour;
    }

    public ArrayList<GroceryList> getGroceryLists() {
        return new ArrayList<>(groceryLists);
    }

    public ArrayList<Position> getTour() {
        return new ArrayList<>(tour);
    }
    
}
