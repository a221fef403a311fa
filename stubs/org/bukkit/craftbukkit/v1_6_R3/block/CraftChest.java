// Stand-in for CraftBukkit's CraftChest.
package org.bukkit.craftbukkit.v1_6_R3.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.inventory.Inventory;

public class CraftChest extends BlockState {
	private final Inventory inventory = new Inventory(27);

	public CraftChest(Block block) {
		super(block);
	}

	public Inventory getInventory() { return inventory; }
}
