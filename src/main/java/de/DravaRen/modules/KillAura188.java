/*
 * Runs the same fake-player test with NPC188 and PacketReader188. A reader is injected per player
 * on join or enable and removed on quit or disable. A player who damages an entity gets an NPC188
 * sent only to them just behind their position, stored in check, and destroyed 15 ticks later.
 * checking blocks new checks for that player for 200 ticks.
 */
package de.DravaRen.modules;

import de.DravaRen.TAC;
import de.DravaRen.TACService;
import de.DravaRen.npc.NPC188;
import de.DravaRen.npc.PacketReader188;
import de.DravaRen.util.AntiCheat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public class KillAura188 implements AntiCheat {

	/**
	 * player: attacker
	 * npc: fake player
	 */
	public static Map<Player, NPC188> check = Collections.synchronizedMap(new HashMap<>());

	// players who are currently getting checked
	private static List<Player> checking = Collections.synchronizedList(new ArrayList<>());

	// PacketReaders
	private static HashMap<Player, PacketReader188> readers = new HashMap<Player, PacketReader188>();

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		if(!TACService.isEnabled(this))
			return;

		final Player p = e.getPlayer();

		// add the player to the PacketReader
		PacketReader188 reader = new PacketReader188(p);
		reader.inject();
		readers.put(p, reader);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		if(!TACService.isEnabled(this))
			return;

		// remove the player from the PacketReader
		PacketReader188 reader = readers.get(e.getPlayer());

		// Players who joined while the module was disabled have no reader, hence the null check.
		if(reader != null) {
			reader.uninject();
			readers.remove(e.getPlayer());
		}
	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e)
	{
		if(!TACService.isEnabled(this))
			return;

		if(e.getDamager() instanceof Player) {
			final Player p = (Player)e.getDamager();

			// A player stays in checking for 200 ticks, so only the first hit in that window
			// spawns an NPC; later hits do nothing.
			if(!checking.contains(p)) {
				checking.add(p);
				performCheck(p);

				Bukkit.getScheduler().runTaskLaterAsynchronously(TAC.getTAC(), new Runnable() {
					public void run() {
						checking.remove(p);
					}
				}, 200L);
			}
		}
	}

	/**
	 * spawns the npc, waits X ticks and removes it
	 */
	public static void performCheck(final Player p) {
		spawn(p);

		// despawn fires 15 ticks after spawn on an asynchronous thread, so check and checking are
		// synchronized collections.
		Bukkit.getScheduler().runTaskLaterAsynchronously(TAC.getTAC(), new Runnable() {
			public void run() {
				despawn(p);
			}
		}, 15L);
	}

	/**
	 * gets the blocks behind the player's location
	 */
	@SuppressWarnings("deprecation")
	public static Location getBlockBehind(Player p) {
		Location loc = p.getLocation();
		// Facing -Z (yaw 180, pitch 0) gives (0, 0, 0.3). At pitch 60 the horizontal length is
		// only 0.5, so the offset drops to 0.15 once Y is zeroed.
		Vector vec = loc.getDirection().multiply(-0.3D);
		vec.setY(0);

		return loc.add(vec);
	}

	/**
	 * creates a random nickname
	 */
	public static String getRandomNickname() {
		byte[] bytes = new byte[16];
		new Random().nextBytes(bytes);
		// 16 random bytes decoded with the default charset give a new name on each call.
		return new String(bytes);
	}

	/**
	 * spawns a new fake player for this player
	 */
	public static void spawn(Player p) {
		NPC188 npc = new NPC188(getRandomNickname(), getBlockBehind(p));
		// The spawn packet goes only to p, so other players never see this NPC.
		npc.spawn(p);
		check.put(p, npc);
	}

	/**
	 * despawns a fake player
	 */
	public static void despawn(Player p) {
		NPC188 npc = check.get(p);
		if(npc != null) {
			// The destroy packet goes to the same player the NPC was shown to.
			npc.destroy(p);
			// The entry is removed only while it still maps to this NPC.
			check.remove(p, npc);
		}
	}

	@Override
	public void onEnable() {
		// inject packetreader for all players
		for(Player player : Bukkit.getOnlinePlayers())
		{
			PacketReader188 reader = new PacketReader188(player);
			reader.inject();
			readers.put(player, reader);
		}
	}

	@Override
	public void onDisable() {
		// uninject packetreader for all players
		check.clear();
		checking.clear();
		for(Player player : readers.keySet())
		{
			PacketReader188 reader = readers.get(player);
			reader.uninject();
		}
		readers.clear();
	}

	@Override
	public int getVersion() {
		return 1;
	}
}
