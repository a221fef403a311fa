// Stand-in for Bukkit's World: BEDROCK at y = 0, else AIR.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public Block getBlockAt(Location location) {
		int x = (int) Math.floor(location.getX()), y = (int) Math.floor(location.getY()), z = (int) Math.floor(location.getZ());
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public List<Entity> getEntities() { return entities; }

	public void dropItem(Location location, ItemStack item) {
		System.out.println("drop " + Objects.requireNonNull(item));
		new Entity(EntityType.DROPPED_ITEM, location);
	}

	/**
	 * Same as dropItem here, without the random offset Bukkit's dropItemNaturally adds.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		dropItem(location, item);
	}

	/**
	 * Shows nothing in this stub.
	 */
	public void playEffect(Location location, Effect effect, int data) {
	}
}
