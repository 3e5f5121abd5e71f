/*
 * Cancels a move and reports the player when the move rises by exactly 0.125 blocks and the block
 * one below the destination is air.
 */
package de.DravaRen.modules;

import de.DravaRen.TAC;
import de.DravaRen.TACService;
import de.DravaRen.util.AntiCheat;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

public class Glide implements AntiCheat{

    @EventHandler
    public void onMove(PlayerMoveEvent e)
    {
        if(!TACService.isEnabled(this))
            return;

        // The comparison is exact, so 64.0 to 64.125 matches while 64.0 to 64.13 does not; clone
        // keeps subtract from moving the event's destination.
        if(e.getTo().getY() - e.getFrom().getY() == 0.125 && e.getTo().clone().subtract(0, 1, 0).getBlock().getType().equals(Material.AIR)){
            e.setCancelled(true);
            TAC.getTAC().reportHacking("Glide", e.getPlayer(), 2);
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
