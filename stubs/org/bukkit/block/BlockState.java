// Stand-in for Bukkit's BlockState, kept until the block's type changes.
package org.bukkit.block;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	/**
	 * Only prints, unlike Bukkit, which writes the state back to the block.
	 */
	public void update() {
		block.changed();
	}
}
