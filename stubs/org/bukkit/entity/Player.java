// Stand-in for Bukkit's Player; what reaches it is printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends LivingEntity implements CommandSender {
	private final Inventory inventory = new Inventory(36);
	private ItemStack hand = new ItemStack(Material.AIR);
	private Inventory openInventory;

	public Player(Location location) {
		super(EntityType.PLAYER, location);
	}

	public ItemStack getItemInHand() { return hand; }
	public void setItemInHand(ItemStack item) { hand = item; }
	public Inventory getInventory() { return inventory; }
	/**
	 * Gives the inventory itself, not an InventoryView as Bukkit does, and null until
	 * openInventory runs.
	 */
	public Inventory getOpenInventory() { return openInventory; }

	@Override
	public void sendMessage(String message) {
		System.out.println("message " + message);
	}

	public void addPotionEffect(PotionEffect effect) {
		System.out.println("effect " + effect);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println("opens " + inventory);
	}
}
