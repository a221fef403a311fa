// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

public class Inventory {
	private final ItemStack[] contents;

	public Inventory(int size) {
		contents = new ItemStack[size];
	}

	/**
	 * Takes only the first empty slot and never stacks; unlike Bukkit, it returns no leftover map.
	 */
	public void addItem(ItemStack item) {
		int slot = Arrays.asList(contents).indexOf(null);
		if (slot >= 0) {
			setItem(slot, item);
		}
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
		System.out.println("added " + item);
	}

	public ItemStack[] getContents() { return contents.clone(); }
	public void clear() { Arrays.fill(contents, null); }

	@Override
	public String toString() {
		return Arrays.stream(contents).filter(Objects::nonNull).collect(Collectors.toList()).toString();
	}
}
