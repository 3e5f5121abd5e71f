package de.DravaRen.modules;

import de.DravaRen.TAC;
import de.DravaRen.TACService;
import de.DravaRen.util.AntiCheat;

import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Flags a move covering more than one block of ground, more than walking gives in one move, by a player who is not flying.
 */
public class Speed implements AntiCheat{

    @EventHandler
    public void onMove(PlayerMoveEvent e)
    {
        if(!TACService.isEnabled(this))
            return;

        double x = e.getTo().getX() - e.getFrom().getX();
        double z = e.getTo().getZ() - e.getFrom().getZ();
        if(!e.getPlayer().isFlying() && Math.sqrt(x * x + z * z) > 1){
            e.setCancelled(true);
            TAC.getTAC().reportHacking("Speed", e.getPlayer(), 2);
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
