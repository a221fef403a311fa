// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private final Map<Character, ItemStack> ingredients = new HashMap<Character, ItemStack>();
	private String[] shape;

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	/**
	 * Returns nothing, while Bukkit's shape and setIngredient return the recipe for chaining.
	 */
	public void shape(String... shape) { this.shape = shape; }
	public String[] getShape() { return shape; }
	public Map<Character, ItemStack> getIngredientMap() { return ingredients; }
	public ItemStack getResult() { return result; }

	public void setIngredient(char key, Material ingredient) {
		setIngredient(key, ingredient, 0);
	}

	public void setIngredient(char key, Material ingredient, int data) {
		ingredients.put(key, new ItemStack(ingredient, 1, (short) data));
	}
}
