// Stand-in for Bukkit's BlockFace.
package org.bukkit.block;

public enum BlockFace {
	/**
	 * Only the four horizontal faces.
	 */
	NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);

	final int modX, modZ;

	BlockFace(int modX, int modZ) {
		this.modX = modX;
		this.modZ = modZ;
	}
}
