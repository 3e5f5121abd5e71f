// Stand-in for the Bukkit API's Player: the members the plug-in calls.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * Declares only a few of the methods of Bukkit's Player interface.
 */
public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
	Location getLocation();

	GameMode getGameMode();

	boolean isFlying();

	boolean getAllowFlight();

	Block getTargetBlock(Set<Material> transparent, int maxDistance);

	void openInventory(Inventory inventory);

	void kickPlayer(String message);
}
