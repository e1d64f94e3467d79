/*
 * Pairs a Product with a double amount. Equality depends on the product alone, which GroceryList
 * relies on to refuse duplicate products.
 */
package be.ac.valtevel.infof307.g02.models;

public class ProductAmount {

    private Product product;
    private double amount;

    /**
     * The resulting item has no product and fails isValid until setProduct and a positive
     * setAmount are called.
     */
    public ProductAmount(){
        this.product = null;
        this.amount = 0;
    }

    public ProductAmount(Product product, double amount) {
        super();
        // Zero passes this check even though isValid requires an amount above zero.
        if (amount < 0.0) throw new IllegalArgumentException();
        this.product = product;
        this.amount = amount;
    }

    // Getters
    public Product getProduct() {
        return product;
    }
    public double getAmount() {
        return amount;
    }

    // Setters
    public void setProduct(Product product) {
        this.product = product;
    }
    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object other){
        boolean same = false;
        if (other != null && other instanceof ProductAmount) {
            same = this.product.equals(((ProductAmount) other).product);
        }
        return same;
    }

    @Override
    public String toString() {
        // For example, product "Milk" with amount 2 gives "Milk (2.0)", since a double is
        // formatted with a decimal point.
        return this.product.getName() + " (" + String.valueOf(this.amount) + ")";
    }

    public boolean isValid(){
        // Valid only when a product is set and the amount is strictly positive; an amount of 0
        // is invalid.
        if (this.product != null && this.amount > 0) return true;
        return false;
    }

    public String getProductName(){
        return this.product.getName();
    }

}
