package be.ac.valtevel.infof307.g02.models;

import be.ac.valtevel.infof307.g02.constants.Constants;
import be.ac.valtevel.infof307.g02.exceptions.NoShopHasThatProductException;
import be.ac.valtevel.infof307.g02.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BestTourFinder {

    private GroceryList groceryList;
    private List<Shop> shops;
    private Position startPos;
    private Position endPos;

    private List<Shop> bestTourShops;
    private List<Position> bestTourPositions;
    /**
     * Starting bound for the backtracking search; any complete route of this length or more is
     * never recorded.
     */
    private double bestDistance = 1000000;

    private Map<Shop, List<ProductAmount>> productsAtShop;


    public BestTourFinder(Position startPos,
                          Position endPos,
                          List<Shop> shops,
                          GroceryList groceryList) throws NoShopHasThatProductException {
        this.bestTourShops = new ArrayList<>();
        this.bestTourPositions = new ArrayList<>();
        this.startPos = startPos;
        this.endPos = endPos;
        this.shops = new ArrayList<>(shops);
        this.groceryList = new GroceryList(groceryList);
        this.productsAtShop = new HashMap<>();

        searchForBestTour();
    }

    /**
     * Find in wich order we should visit shops the shop in solution.
     * Start -> Best visit order -> End
     * @param solution the shops that should be visited
     */
    private void findBestRoute(Set<Shop> solution) {
        // Trying every order grows factorially, so above 8 shops the set's iteration order is used
        // as the route and the distance is never computed.
        if (solution.size() > 8) { // Too many shops to try every order: keep them unordered
            bestTourShops = new ArrayList<>(solution);
            bestTourPositions.add(startPos);
            for (Shop shop : solution) {
                bestTourPositions.add(shop.getPosition());
            }
            bestTourPositions.add(endPos);
            return;
        }
        List<Shop> route = new ArrayList<>();
        double distance = 0;

        ArrayList<Shop> shopList = new ArrayList<>(solution);

        for (int i = 0; i < shopList.size(); i++) {
            // Each shop is tried as the first stop, and the distance from the start is added
            // before recursing into the remaining shops.
            double saveDistance = distance(startPos, shopList.get(i).getPosition()); // get the distance to the shop
            Shop examinedShop = shopList.get(i);
            distance += saveDistance;
            route.add(examinedShop);
            // The shop is removed and later reinserted at the same index i, so the loop's indexing
            // stays valid after each recursive call.
            shopList.remove(examinedShop);
            findBestRouteUsingBacktrack(shopList, route, distance);
            shopList.add(i, examinedShop);
            route.remove(examinedShop);
            distance -= saveDistance;
        }
    }

    private void findBestRouteUsingBacktrack(ArrayList<Shop> shopList, List<Shop> route, double distance) {
        // Assumes route is non-empty; findBestRoute always adds a shop before calling.
        Position positionOfLastShopInRoute = route.get(route.size() - 1).getPosition();

        if (shopList.isEmpty()) {
            // A complete route includes the last leg to the end position before it is compared
            // with the best route so far.
            distance += distance(positionOfLastShopInRoute, endPos);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestTourShops.clear();
                bestTourShops.addAll(route);

                bestTourPositions.clear();
                bestTourPositions.add(startPos);
                for (Shop shop : bestTourShops) {
                    bestTourPositions.add(shop.getPosition());
                }
                bestTourPositions.add(endPos);
            }
        } else {
            for (int i = 0; i < shopList.size(); i++) {
                Shop examinedShop = shopList.get(i);
                double saveDistance = distance(positionOfLastShopInRoute, examinedShop.getPosition());
                // Prunes any branch whose partial length already reaches the best complete route,
                // because adding legs can only make it longer.
                if (distance + saveDistance < bestDistance) {
                    distance += saveDistance;
                    route.add(examinedShop);
                    shopList.remove(examinedShop);
                    findBestRouteUsingBacktrack(shopList, route, distance);
                    shopList.add(i, examinedShop);
                    route.remove(examinedShop);
                    distance -= saveDistance;
                }
            }
        }
    }

    /**
     * Find the shops we shall visit to buy the groceries with the lowest trip cost.
     */
    private void searchForBestTour() throws NoShopHasThatProductException {
        // Greedy pass: products are assigned one at a time in list order, so the outcome depends
        // on that order.
        Set<Shop> solution = new HashSet<>();
        Set<Shop> remainingShops = new HashSet<>(shops);

        // Find out where to buy each product
        for (ProductAmount productAmount : groceryList.getProductAmountList()) {
            Shop bestShopForProduct = findBestShopForProduct(solution, remainingShops, productAmount);
            solution.add(bestShopForProduct);
            // A shop already holding products keeps its list; only a first visit creates the list
            // and moves the shop out of the remaining set.
            boolean firstSeeingGoingToShop = !productsAtShop.containsKey(bestShopForProduct);
            if (firstSeeingGoingToShop) {
                productsAtShop.put(bestShopForProduct, new ArrayList<>());
                remainingShops.remove(bestShopForProduct);
            }
            productsAtShop.get(bestShopForProduct).add(productAmount);
        }

        // See in what order we need to visit the shops

        findBestRoute(solution);


    }

    /**
     * Find the shop that has the best price for a product.
     * @param solution Shops that we shall visit anyway
     * @param remainingShops Shops available
     * @param productAmount Product and amount that we want to buy
     * @return The shop with the lowest price
     */
    private Shop findBestShopForProduct(Set<Shop> solution,
                                        Set<Shop> remainingShops,
                                        ProductAmount productAmount) throws NoShopHasThatProductException {
        Shop bestShop = null;
        // Shops already in the tour are charged only the product price, while new shops also pay
        // for the detour, so reusing shops is favoured.
        Double bestCost = Double.MAX_VALUE;

        // Find out in visited shops
        for (Shop shop : solution) {
            Product product = productAmount.getProduct();
            if (shop.hasProduct(product)) {
                double cost = getCostForProductInVisitedShop(productAmount, shop);
                if (cost < bestCost) {
                    bestCost = cost;
                    bestShop =  shop;
                }
            }
        }

        // Find out in remaing shops
        for (Shop shop : remainingShops) {
            if (shop.hasProduct(productAmount.getProduct())) {
                double cost = getCostForProductInNewShop(productAmount, shop, solution);
                if (cost < bestCost) {
                    bestCost = cost;
                    bestShop = shop;
                }
            }
        }

        // Thrown when neither visited nor remaining shops stock the product; the constructor
        // passes it on.
        if (bestShop == null) {
            throw new NoShopHasThatProductException("No shop has the product " + productAmount.getProductName());
        }
        return bestShop;
    }

    private double getCostForProductInVisitedShop(ProductAmount productAmount, Shop shop) {
        return getProductPriceAtShop(productAmount, shop);
    }

    private double getCostForProductInNewShop(ProductAmount productAmount, Shop shop, Set<Shop> solution) {
        return getProductPriceAtShop(productAmount, shop) + getDistanceCostOfAddingShop(shop, solution);
    }

    /**
     * Return how much do we expect visiting a new shop cost us in travel.
     * @param shop shop we intend to add to the tour
     * @param solution current tour
     * @return expected cost
     */
    private double getDistanceCostOfAddingShop(Shop shop, Set<Shop> solution) {
        Double bestDistance = Double.MAX_VALUE;
        Position shopPosition = shop.getPosition();

        List<Position> positions = new ArrayList<>();
        for (Shop solutionShop : solution) {
            positions.add(solutionShop.getPosition());
        }
        // The start is among the candidate endpoints, so the first shop added is charged at least
        // a round trip from the start.
        positions.add(startPos);

        for (Position positionA : positions) {
            for (Position positionB : positions) {
                // Insertion cost between A and B: A to shop, then shop to B, minus the direct A to
                // B leg. With A equal to B this is a round trip, for example 2 + 2 - 0 = 4 km.
                double addShopDistance = distance(positionA, shopPosition)
                        + distance(shopPosition, positionB)
                        - distance(positionA, positionB);
                if (addShopDistance < bestDistance) {
                    bestDistance = addShopDistance;
                }
            }
        }
        // Turns the detour distance into the same money unit as product prices, so the two can be
        // summed.
        return bestDistance * Constants.PRICE_PER_KM;
    }

    private double distance(Position posA, Position posB) {
        return Utils.getDistance(posA, posB);
    }

    private double getProductPriceAtShop(ProductAmount productAmount, Shop shop) {
        return productAmount.getAmount() * shop.getProductPrice(productAmount.getProduct());
    }

    public List<Shop> getBestTourShops() {
        return bestTourShops;
    }

    public List<Position> getBestTourPositions() {
        return bestTourPositions;
    }

    private List<ProductAmount> getProductsAtShop(Shop shop) {
        return productsAtShop.get(shop);
    }

    /**
     * Build a BestTour object from current lists.
     * @return [BestTour] BestTour object that contains the way to go (the best one) from start to the last step (pos).
     */
    public BestTour getBestTour() {
        List<GroceryList> groceryLists = new ArrayList<>();
        for (Shop shop : getBestTourShops()) {
            // Shop names become list names; GroceryList rejects a blank name.
            GroceryList newList = new GroceryList(shop.getName(), getProductsAtShop(shop));
            groceryLists.add(newList);
        }
        return new BestTour(groceryLists, getBestTourPositions());
    }

    /**
     * @return [Position] The starting position where to go.
     */
    public Position getStartPos() {
        return startPos;
    }

    public Position getEndPos() {
        return endPos;
    }
}
