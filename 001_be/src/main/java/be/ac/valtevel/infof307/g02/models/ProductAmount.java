/*
 * Pairs a Product with a float quantity. Equality depends on the product alone, which GroceryList
 * relies on to refuse duplicate products.
 */
package be.ac.valtevel.infof307.g02.models;

public class GroceryListItem {

    private Product product;
    private float quantity;

    /**
     * The resulting item has no product and fails isValid until setProduct and a positive
     * setQuantity are called.
     */
    public GroceryListItem(){
        this.product = null;
        this.quantity = 0;
    }

    public GroceryListItem(Product product, float quantity) {
        super();
        // Zero passes this check even though isValid requires a quantity above zero.
        if (quantity < 0.0) throw new IllegalArgumentException();
        this.product = product;
        this.quantity = quantity;
    }

    // Getters
    public Product getProduct() {
        return product;
    }
    public float getQuantity() {
        return quantity;
    }

    // Setters
    public void setProduct(Product product) {
        this.product = product;
    }
    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    @Override
    public boolean equals(Object other){
        boolean same = false;
        if (other != null && other instanceof GroceryListItem) {
            same = this.product.equals(((GroceryListItem) other).product);
        }
        return same;
    }

    public String getInfoString() {
        // For example, product "Milk" with quantity 2 gives "Milk (2.0)", since a float is
        // formatted with a decimal point.
        return this.product.getName() + " (" + String.valueOf(this.quantity) + ")";
    }

    public boolean isValid(){
        // Valid only when a product is set and the quantity is strictly positive; a quantity of 0
        // is invalid.
        if (this.product != null && this.quantity > 0) return true;
        return false;
    }

    public String getProductName(){
        return this.product.getName();
    }

}
