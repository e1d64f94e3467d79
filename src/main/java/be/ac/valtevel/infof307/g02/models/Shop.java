package be.ac.valtevel.infof307.g02.models;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Shop {

    private int id;
    private String name;
    private Schedule schedule;
    private Position position;
    private Map<Product, Article> stock;

    /**
     * Create a Shop
     * @param id unique id in the database
     * @param name Shop's name
     * @param schedule Shop's schedule
     * @param position Shop's position
     * @param stock Map<Product, Article> that represents the articles sold by the shop
     */
    public Shop(int id, String name, Schedule schedule, Position position, Map<Product, Article> stock) {
        // Empty names and schedules with no opening slot are rejected. A null name or schedule
        // throws NullPointerException; position and stock are not checked.
        if (id < 0
            || name.equals("")
            || schedule.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.id = id;
        this.name = name;
        this.schedule = schedule;
        this.position = position;
        // The stock map is stored without copying, so later changes to the caller's map show up in
        // this shop.
        this.stock = stock;
    }

    /**
     * Create a Shop
     * @param id unique id in the database
     * @param name Shop's name
     * @param schedule Shop's schedule
     * @param position Shop's position
     */
    public Shop(int id, String name, Schedule schedule, Position position) {
        this(id, name, schedule, position, new HashMap<>());
    }

    /**
     * Create a Shop with a pending id
     * @param name Shop's name
     * @param schedule Shop's schedule
     * @param position Shop's position
     * @param stock Map<Product, Article> that represents the articles sold by the shop
     */
    public Shop(String name, Schedule schedule, Position position, Map<Product, Article> stock) {
        if (name.equals("") || schedule.isEmpty()) {
            throw new IllegalArgumentException("The shop must have name and a schedule");
        }
        // -1 marks an id not yet assigned; setId refuses negatives, so it can only be replaced by
        // a real id.
        this.id = -1;
        this.name = name;
        this.schedule = schedule;
        this.position = position;
        this.stock = stock;
    }

    public int getId() {
        return id;
    }

    /**
     * Sets the id
     *
     * @param id The new id of the object
     */
    public void setId(int id) {
        // Zero is accepted despite the message; only negative ids are rejected.
        if (id < 0) {
            throw new IllegalArgumentException("The ID of a shop must be positive");
        }
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Set the name of the shop
     * @param name The new name
     */
    public void setName(String name) {
        if (name.equals("")) {
            throw new IllegalArgumentException("The name of shop can't be empty");
        }
        this.name = name;
    }

    /**
     * Returns the position object
     * @return [Position] position
     */
    public Position getPosition() {
        // Returns a copy, so callers cannot move this shop.
        return new Position(position);
    }

    /**
     * @return [Schedule] return the schedule associated to this shop
     */
    public Schedule getSchedule() {
        return new Schedule(schedule);
    }

    public void setSchedule(Schedule schedule) {
        if (schedule.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.schedule = schedule;
    }

    /**
     * Returns the stock map
     * @return [Map] stock
     */
    public Map<Product, Article> getStock() {
        return new HashMap<>(stock);
    }

    /**
     * Set the stock of the shop to match the one given
     * @param stock new stock
     */
    public void setStock(Map<Product, Article> stock) {
        this.stock = stock;
    }

    /**
     * Check if two shops are equal
     * @param otherObj object to compare with
     * @return [boolean] result of the comparison
     */
    @Override
    public boolean equals(Object otherObj) {
        if (otherObj == null || getClass() != otherObj.getClass()) return false;
        Shop other = (Shop) otherObj;
        // Compares every field, stock included, so the same shop with changed stock is not equal.
        return (id == other.getId() &&
                name.equals(other.getName()) &&
                position.equals(other.getPosition()) &&
                schedule.getDaySchedules().equals(other.getDaySchedules()) &&
                stock.equals(other.getStock()));
    }

    /**
     * Hashes the id and the name, which equal shops share.
     * @return [int] the hash code
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    /**
     * Adds an article to the stock
     * @param article to sell
     */
    public void addToStock(Article article) {
        // Keyed by a copy of the product, so lookups depend on Product.equals and hashCode rather
        // than on identity.
        stock.put(article.getProduct(), article);
    }

    /**
     * Checks if shops contains a list of products
     * @param groceryList the list of products to check
     * @return [boolean] result of dhe check
     */
    public boolean containsProducts(GroceryList groceryList) {
        // An empty grocery list returns true.
        for (Product product : groceryList.getProductList()) {
            if (!stock.containsKey(product)) {
                return false;
            }
        }
        return true;
    }

    /**
     * get the price of the items in a liste
     * @param groceryList the list to get the price
     * @return [float] price of the list
     */
    public float getPriceOfList(GroceryList groceryList) {
        // The sum is kept in float, so large totals lose precision. A product not in stock gives a
        // null article, which throws.
        float result = 0;
        for (ProductAmount item : groceryList.getProductAmountList()) {
            Article article = stock.get(item.getProduct());
            result += article.getPrice() * item.getAmount();
        }
        return result;
    }

    /**
     * @return [List<DaySchedule>] List of the week's DaySchedules
     */
    public List<DaySchedule> getDaySchedules() {
        return schedule.getDaySchedules();
    }

    /**
     * Check if the shop has a specific product
     * @param product the product to check
     * @return [boolean] the result of te check
     */
    public boolean hasProduct(Product product) {
        return stock.containsKey(product);
    }

    /**
     * Get the price of the specified product
     * @param product the product to get the price from
     * @return [double] the price of the product
     */
    public double getProductPrice(Product product) {
        // Callers must check hasProduct first; for a missing product stock.get returns null and
        // this throws.
        return stock.get(product).getPrice();
    }

    /**
     * Return the id and name of the current object.
     * @return [String] The id and name of the current object.
     */
    @Override
    public String toString() {
        return "Shop [id=" + id + ", name=" + name + "]";
    }
}
