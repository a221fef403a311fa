// Stand-in for Bukkit's SkullType.
package org.bukkit;

public enum SkullType {
	PLAYER
}
