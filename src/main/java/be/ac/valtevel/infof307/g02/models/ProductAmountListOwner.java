package be.ac.valtevel.infof307.g02.models;

import be.ac.valtevel.infof307.g02.exceptions.InvalidProductAmountException;

import java.util.ArrayList;
import java.util.List;

/**
 * Object that have a list of ProductAmount
 */
public abstract class ProductAmountListOwner {

    protected List<ProductAmount> productAmountList;

    public ProductAmountListOwner(List<ProductAmount> productAmountList) {
        // The given list is stored without copying; subclasses that need isolation must copy it
        // before passing it in.
        this.productAmountList = productAmountList;
    }

    /**
     * @return [List<ProductAmount>] A copy of productAmountList.
     */
    public List<ProductAmount> getProductAmountList() {
        return new ArrayList<>(productAmountList);
    }

    /**
     * Set the productAmountList to productAmountList.
     * @param productAmountList [List<ProductAmount>] The productAmountList to affect.
     */
    public void setProductAmountList(List<ProductAmount> productAmountList) {
        this.productAmountList = productAmountList;
    }

    /**
     * Add an item to the Groceries list
     * 
     * @param productAmount the item to add
     * @throws InvalidProductAmountException if productAmount already in productAmountList
     */
    public void addProductAmount(ProductAmount productAmount) throws InvalidProductAmountException {
        // Duplicates are found with ProductAmount.equals, which can differ from matching by name
        // in addProductOrIncreaseAmount.
        if (!productAmountList.contains(productAmount)) {
            productAmountList.add(productAmount);
        } else {
            throw new InvalidProductAmountException("The list already contains the item " +
                    productAmount.getProductName());
        }
    }

    /**
     * Add the productAmount to the productAmountList or increase
     * the stock if the product is already in the list
     *
     * @param productAmount [productAmount]
     */
    public void addProductOrIncreaseAmount(ProductAmount productAmount) {
        try {
            addProductAmount(productAmount);
        } catch (InvalidProductAmountException e) {
            // If equals matched but the name lookup finds nothing, itemToUpdate is null and this
            // throws.
            ProductAmount itemToUpdate = getProductAmountByProductName(productAmount.getProduct().getName());
            // Amounts add up; for example 2 already listed plus 3 added gives 3 + 2 = 5.
            itemToUpdate.setAmount(itemToUpdate.getAmount() + productAmount.getAmount());
        }
    }

    /**
     * Return the productAmount if it is in the list
     * @param name the product name
     * @return [ProductAmount] the productAmount if it is in the list
     */
    public ProductAmount getProductAmountByProductName(String name) {
        for (ProductAmount item : productAmountList) {
            if (item.getProductName().equals(name)) {
                return item;
            }
        }
        return null;
    }
}
