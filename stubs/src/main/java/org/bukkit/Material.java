// Stand-in for the Bukkit API's Material: the ones the plug-in and its tests use.
package org.bukkit;

public enum Material {
	AIR, STONE, EYE_OF_ENDER, ENDER_PEARL
}
