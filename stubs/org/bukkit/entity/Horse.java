// Stand-in for Bukkit's Horse.
package org.bukkit.entity;

import org.bukkit.Location;

public class Horse extends LivingEntity {
	public Horse(Location location) {
		super(EntityType.HORSE, location);
	}
}
