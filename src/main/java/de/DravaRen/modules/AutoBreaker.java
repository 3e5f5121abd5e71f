/*
 * Cancels a block break and reports the player when the block they are looking at, within three
 * blocks, differs from the broken block. Creative-mode players are exempt.
 */
package de.DravaRen.modules;

import de.DravaRen.TAC;
import de.DravaRen.TACService;
import de.DravaRen.util.AntiCheat;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockBreakEvent;

public class AutoBreaker implements AntiCheat {

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e)
	{
		if(!TACService.isEnabled(this))
			return;

		Player p = e.getPlayer();
		// A null material set makes only air see-through, so the ray stops at the first solid
		// block or after 3 blocks.
		Block target = p.getTargetBlock((Set<Material>)null, 3);
		// The check is true only when all three coordinates differ, so a target at (5,64,9)
		// against a broken block at (5,63,9) passes.
		if(target.getLocation().getBlockX() != e.getBlock().getLocation().getBlockX() && target.getLocation().getBlockY() != e.getBlock().getLocation().getBlockY() && target.getLocation().getBlockZ() != e.getBlock().getLocation().getBlockZ()) {
			if(p.getGameMode() == GameMode.CREATIVE) {
				return;
			}
			e.setCancelled(true);
			TAC.getTAC().reportHacking("AutoBreaker", p, 8);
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
