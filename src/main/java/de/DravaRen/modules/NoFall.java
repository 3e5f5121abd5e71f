/*
 * Checks every move while the module is enabled, cancelling the move and reporting it at level 2.
 */
package de.DravaRen.modules;

import de.DravaRen.TAC;
import de.DravaRen.TACService;
import de.DravaRen.util.AntiCheat;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Flags a move down that the client reports as on the ground with air below the destination.
 */
public class NoFall implements AntiCheat{

    @EventHandler
    public void onMove(PlayerMoveEvent e)
    {
        if(!TACService.isEnabled(this))
            return;

        // From y 63 to 62 with onGround true: 62 is below 63 and the block at y 61 under the
        // destination is air, so the move flags; the same drop with onGround false passes.
        if(e.getTo().getY() < e.getFrom().getY() && e.getPlayer().isOnGround() && e.getTo().clone().subtract(0, 1, 0).getBlock().getType().equals(Material.AIR)){
            e.setCancelled(true);
            TAC.getTAC().reportHacking("NoFall", e.getPlayer(), 2);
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
