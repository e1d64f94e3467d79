package be.ac.valtevel.infof307.g02.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Represents a personalized list of products to buy
 */

public class GroceryList extends ProductAmountListOwner{

    private String groceryListName;    

    /**
     * Initialize a new empty grocery list with the specified name
     * 
     * @param listName the list name
     */
    public GroceryList(String listName) {
        this(listName, new ArrayList<>());
    }

    /**
     * Copy constructor
     * 
     * @param groceryList the list to copy
     */
    public GroceryList(GroceryList groceryList) {
        // The source list's getter returns a copy, so the new list does not share its backing list
        // with the original.
        this(groceryList.getGroceryListName(), groceryList.getProductAmountList());
    }

    /**
     * @param groceryListName list name
     * @param productList list of <ProductAmount>
     */
    public GroceryList(String groceryListName, List<ProductAmount> productList) {
        super(productList);
        // Names made only of whitespace are rejected too; a null name throws NullPointerException.
        if (groceryListName.trim().equals("")) {
            throw new IllegalArgumentException();
        }
        this.groceryListName = groceryListName;
    }

    /**
     * @return [String] The list name
     */
    public String getGroceryListName() {
        return groceryListName;
    }

    /**
     * Delete an item of the ShoppingList
     * 
     * @param item the item to delete
     */
    public void deleteItem(ProductAmount item) {
        // Removal relies on ProductAmount.equals; an item not in the list is ignored.
        productAmountList.remove(item);
    }  

    /**
     * Modify the quantity of a product belonging to the liste
     * 
     * @param item to change
     * @param quantity the new quantity
     */
    public void setQuantityProduct(ProductAmount item, float quantity) {
        // Changes the item itself, so the item need not belong to this list and every holder of it
        // sees the change.
        item.setAmount(quantity);
    }

    /**
     * Delete all products in the list
     */
    public void clear() {
        // A new list is assigned, so copies returned earlier by getters keep their contents.
        productAmountList = new ArrayList<ProductAmount>();
    }

    /**
     * @return [ArrayList<Product>] An ArrayList of the products in this GroceryList.
     */
    public ArrayList<Product> getProductList() {
        ArrayList<Product> products =  new ArrayList<>();
        for (ProductAmount item : productAmountList) {
            products.add(item.getProduct());
        }
        return products;
    }

    /**
     * Do a shallow copy on the list parameter
     *
     * @param list the new non-empty list of items
     */
    @Override
    public void setProductAmountList(List<ProductAmount> list) {
        // Unlike the constructor, this refuses an empty list, so a list can be created empty but
        // not set to empty.
        if (list.isEmpty()) {
            throw new IllegalArgumentException();
        }
        // The list is copied, so later changes to the caller's list do not reach this one.
        productAmountList = new ArrayList<>(list);
    }

    /**
     * Return the productAmount if it is in the list
     * @param name the product name
     * @return [ProductAmount] the productAmount if it is in the list
     */
    @Override
    public ProductAmount getProductAmountByProductName(String name) {
        for (ProductAmount item : productAmountList) {
            // Returns the first match by exact, case-sensitive name, or null when none matches.
            if (item.getProductName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Return whether two objects are equal.
     * @param o [Object] Object to compare this
     * @return [boolean] Whether the two objects are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroceryList that = (GroceryList) o;
        return Objects.equals(groceryListName, that.groceryListName) && Objects.equals(productAmountList, that.productAmountList);
    }

    /**
     * Return the hash code of the current object.
     * @return [int] The hash code of the current object.
     */
    @Override
    public int hashCode() {
        return Objects.hash(groceryListName, productAmountList);
    }

    /**
     * @return [int] The size of the groceryList
     */
    public int getSize() {
        return productAmountList.size();
    }

    /**
     * @return [ArrayList<String>] An arrayList of String describing the products contained in this GroceryList.
     */
    public ArrayList<String> toArrayList() {
        ArrayList<String> productList = new ArrayList<>();
        for (ProductAmount item : productAmountList) {
            String info = item.toString();
            productList.add(info);
        }
        return productList;
    }
}
