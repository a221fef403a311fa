// Stand-in for Bukkit's LeavesDecayEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class LeavesDecayEvent extends Event {
	public LeavesDecayEvent(Block block) {
		super(block, null);
	}
}
