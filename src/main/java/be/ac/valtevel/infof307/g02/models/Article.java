package be.ac.valtevel.infof307.g02.models;

import java.util.Objects;

/**
 * Represents an article sold by a shop.
 * An article has a product and a unitary price.
 * A product can only be bought in one way. It is bought at a specific price.
 */
public class Article {

    private Product product;
    private double price;

    public Article(Product product, double price){
        // Zero is rejected here although setPrice below accepts it, so a zero price can only be
        // reached through the setter.
        if (price <= 0) {
            throw new IllegalArgumentException();
        }
        this.product = product;
        this.price = price;
    }

    public Product getProduct() {
        // Returns a copy, so callers cannot alter the product held as this article's key.
        return new Product(product);
    }

    public void setProduct(Product newProduct) {
        product = newProduct;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double newPrice) {
        if (newPrice < 0) {
            throw new IllegalArgumentException();
        }
        price = newPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Article article = (Article) o;
        // Prices compare exactly as boxed doubles; two articles whose prices differ only by
        // rounding are not equal.
        return Objects.equals(product, article.product) && Objects.equals(price, article.price);
    }

    @Override
    public int hashCode() {
        return Objects.hash(product, price);
    }
}
