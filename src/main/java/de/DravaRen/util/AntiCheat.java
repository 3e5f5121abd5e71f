/*
 * Bukkit event listener contract adding a version number and enable and disable hooks.
 */
package de.DravaRen.util;

import org.bukkit.event.Listener;

public interface AntiCheat extends Listener{
	
	public int getVersion();
	
	public void onEnable();

	public void onDisable();
	
}
