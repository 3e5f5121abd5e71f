package de.DravaRen.modules;

import de.DravaRen.TAC;
import de.DravaRen.TACService;
import de.DravaRen.util.AntiCheat;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Flags a move that neither rises nor falls with air below the destination, by a player who may not fly.
 */
public class Flight implements AntiCheat{

    @EventHandler
    public void onMove(PlayerMoveEvent e)
    {
        if(!TACService.isEnabled(this))
            return;

        if(!e.getPlayer().getAllowFlight() && e.getTo().getY() == e.getFrom().getY() && e.getTo().clone().subtract(0, 1, 0).getBlock().getType().equals(Material.AIR)){
            e.setCancelled(true);
            TAC.getTAC().reportHacking("Flight", e.getPlayer(), 4);
        }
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
