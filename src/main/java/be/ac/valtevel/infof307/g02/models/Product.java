/*
 * A named product whose unit must be exactly "Kg", "L" or "Unit". The constructor and both setters
 * enforce this and throw IllegalArgumentException otherwise. equals and hashCode both use the name
 * and the unit, which lets products serve as keys in a Shop's stock map.
 */
package be.ac.valtevel.infof307.g02.models;

import java.util.Arrays;
import java.util.Objects;

public class Product {
    private String name;
    private String unit;

    public Product(String newName, String newUnit) {
        // The match is case-sensitive, so "kg" is rejected. A null unit is also rejected, because
        // the list does not contain null.
        if(!Arrays.asList("Kg", "L", "Unit").contains(newUnit)) throw new IllegalArgumentException();
        // trim() makes whitespace-only names count as empty.
        if (newName.trim().equals("")) throw new IllegalArgumentException();
        this.name = newName;
        this.unit = newUnit;
    }

    /**
     * Copy constructor
     *
     * @param product the product to copy
     */
    public Product(Product product) {
        this(product.getName(), product.getUnit());
    }

    // getters
    public String getName() {
        return name;
    }
    public String getUnit() {
        return unit;
    }

    // Setters
    public void setName(String newName) {
        if (newName.trim().equals("")) throw new IllegalArgumentException();
        this.name = newName;
    }
    public void setUnit(String newUnit) {
        if(!Arrays.asList("Kg", "L", "Unit").contains(newUnit)) throw new IllegalArgumentException();
        this.unit = newUnit;
    }

    @Override
    public boolean equals(Object other){
        boolean same = false;
        if (other != null && other instanceof Product) {
            same = (this.name.equals(((Product) other).getName())) && (this.unit.equals(((Product) other).getUnit()));
        }
        return same;
    }
    @Override
    public int hashCode() {
            // Hashes the same two fields that equals compares, so equal products land in the same
            // HashMap bucket.
            return Objects.hash(this.name, this.unit);
    }

    @Override
    public String toString(){
        // For example, "Milk (L)".
        return this.name + " (" + this.unit + ")";
    }
}
