// Stand-in for Bukkit's Skull.
package org.bukkit.block;

import org.bukkit.SkullType;

public class Skull extends BlockState {
	private SkullType skullType;
	private String owner;

	Skull(Block block) {
		super(block);
	}

	public SkullType getSkullType() { return skullType; }
	public void setSkullType(SkullType skullType) { this.skullType = skullType; }
	public String getOwner() { return owner; }
	/**
	 * Returns nothing, unlike Bukkit's boolean setOwner.
	 */
	public void setOwner(String owner) { this.owner = owner; }
}
