// Stand-in for Bukkit's Block; each change is printed.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_6_R3.block.CraftChest;
import org.bukkit.inventory.ItemStack;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type;
	private BlockState state;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		type = y == 0 ? Material.BEDROCK : Material.AIR;
	}

	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return type; }

	public void setType(Material type) {
		if (type != this.type) {
			this.type = type;
			state = null;
			changed();
		}
	}

	/**
	 * Shifts only x and z; no face here moves vertically.
	 */
	public Block getRelative(BlockFace face, int distance) {
		return world.getBlockAt(new Location(world, x + face.modX * distance, y, z + face.modZ * distance));
	}

	public BlockState getState() {
		if (state == null) {
			state = type == Material.SKULL ? new Skull(this) : type == Material.CHEST ? new CraftChest(this) : new BlockState(this);
		}
		return state;
	}

	/**
	 * Always empty here, while Bukkit lists what the block would drop.
	 */
	public List<ItemStack> getDrops() {
		return new ArrayList<ItemStack>();
	}

	void changed() {
		System.out.println("block " + x + " " + y + " " + z + " " + type + (state instanceof Skull ? " " + ((Skull) state).getOwner() : ""));
	}
}
