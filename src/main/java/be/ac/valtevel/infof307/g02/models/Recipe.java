/*
 * Models a recipe as a named ingredient list, inherited from ProductAmountListOwner, plus a
 * serving count and instructions. Each shorter constructor delegates to the four-argument one, so
 * its name and count checks run for every new recipe; the setters assign without them.
 */
package be.ac.valtevel.infof307.g02.models;

import be.ac.valtevel.infof307.g02.exceptions.RecipeCreationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Represents a culinary recipe
 */
public class Recipe extends ProductAmountListOwner {

    private int numberOfPeople;
    private String name;
    private String instructions;

    /**
     * Defaults to one person, an empty ingredient list and empty instructions.
     */
    public Recipe(String name) throws RecipeCreationException {
        this(name, 1, new ArrayList<>(), "");
    }

    public Recipe(String name,
                  int numberOfPeople,
                  List<ProductAmount> productAmountList,
                  String instructions) throws RecipeCreationException {
        // The given list is stored as is, not copied, so the caller's later changes to it show in
        // this recipe.
        super(productAmountList);

        // Zero people is accepted; only negatives such as -1 fail, with the value in the message.
        if (numberOfPeople < 0) {
            throw new RecipeCreationException("The number of people must be greater than or equal 0 but was " +
                                                      Integer.toString(numberOfPeople));
        }
        // Only the exact empty string fails: a name of spaces passes, and a null name throws
        // NullPointerException here.
        if(name.equals("")){
            throw new RecipeCreationException("The name cannot be empty");
        }

        this.name = name;
        this.numberOfPeople = numberOfPeople;
        this.instructions = instructions;
    }

    public Recipe(String name, int numberOfPeople) throws RecipeCreationException {
        this(name, numberOfPeople, new ArrayList<>(), "");
    }

    public Recipe(String name, int numberOfPeople, String instructions) throws RecipeCreationException {
        this(name, numberOfPeople, new ArrayList<>(), instructions);
    }

    public int getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(int numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    /**
     * @return [int] The number of different ingredients needed to execute the Recipe
     */
    public int getNumberOfIngredients(){
        // Counts list entries, not the quantities they hold.
        return productAmountList.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Recipe recipe = (Recipe) o;
        // List equality is ordered, so the same ingredients in another order make two recipes
        // unequal; hashCode uses the same four fields.
        return numberOfPeople == recipe.numberOfPeople && Objects.equals(productAmountList, recipe.productAmountList) && Objects.equals(name, recipe.name) && Objects.equals(instructions, recipe.instructions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productAmountList, numberOfPeople, name, instructions);
    }
}
