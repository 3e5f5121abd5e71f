/*
 * Keeps a list of players with an open inventory, added on open events and dropped on close
 * events. While the module is enabled, any move by a listed player is cancelled and reported.
 */
package de.DravaRen.modules;

import de.DravaRen.TAC;
import de.DravaRen.TACService;
import de.DravaRen.util.AntiCheat;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class InventoryMove implements AntiCheat{

	/**
	 * The open and close handlers update this list even while the module is disabled, because only
	 * onMove asks TACService.
	 */
	private ArrayList<Player> inv = new ArrayList<>();
	
	@EventHandler
	public void onMove(PlayerMoveEvent e)
	{
		if(!TACService.isEnabled(this))
			return;

		if(inv.contains(e.getPlayer()))
		{
			e.setCancelled(true);
			TAC.getTAC().reportHacking("InventoryMove", e.getPlayer(), 2);
		}
	}

	@EventHandler
	public void onInvOpen(InventoryOpenEvent e)
	{
		inv.add((Player) e.getPlayer());
	}
	
	@EventHandler
	public void onInvClose(InventoryCloseEvent e)
	{
		inv.remove(e.getPlayer());
	}
	
	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public void onEnable() {

	}

	@Override
	public void onDisable() {

	}
}
