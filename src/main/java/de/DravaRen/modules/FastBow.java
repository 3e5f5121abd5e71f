/*
 * Remembers each player's last shot time and cancels and reports at level 4 any full-force shot
 * that comes too soon after the previous one.
 */
package de.DravaRen.modules;

import de.DravaRen.TAC;
import de.DravaRen.TACService;
import de.DravaRen.util.AntiCheat;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityShootBowEvent;

/**
 * Flags a full-force bow shot less than a full draw (20 ticks, 1 s) after the player's previous shot.
 */
public class FastBow implements AntiCheat {

	private HashMap<Player, Long> lastShot = new HashMap<>();

	@EventHandler
	public void onShoot(EntityShootBowEvent e)
	{
		if(!TACService.isEnabled(this))
			return;

		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			long now = System.currentTimeMillis();
			// put stores this shot even when it is flagged and returns the previous time, null on
			// a first shot. Shots at 5000 and 5700 ms with force 1.0 differ by 700, under 1000, so
			// the second one flags.
			Long last = lastShot.put(p, now);
			if(e.getForce() >= 1F && last != null && now - last < 1000) {
				e.setCancelled(true);
				TAC.getTAC().reportHacking("FastBow", p, 4);
			}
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
