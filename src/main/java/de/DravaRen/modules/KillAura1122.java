/*
 * Tests a player who damages an entity by briefly showing them a fake player just behind their
 * position. A PacketReader1122 is injected for each player on join, or for all online players on
 * enable, and kept in readers until quit or disable. On damage, spawn creates an NPC1122 and
 * records it in check. A task 15 ticks later destroys it and removes the entry, while checking
 * blocks new checks for that player for 200 ticks.
 */
package de.DravaRen.modules;

import de.DravaRen.TAC;
import de.DravaRen.TACService;
import de.DravaRen.npc.NPC1122;
import de.DravaRen.npc.PacketReader1122;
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

public class KillAura1122 implements AntiCheat {

    /**
     * player: attacker
     * npc: fake player
     */
    public static Map<Player, NPC1122> check = Collections.synchronizedMap(new HashMap<>());

    // players who are currently getting checked
    private static List<Player> checking = Collections.synchronizedList(new ArrayList<>());

    // PacketReaders
    private static HashMap<Player, PacketReader1122> readers = new HashMap<Player, PacketReader1122>();

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if(!TACService.isEnabled(this))
            return;

        final Player p = e.getPlayer();

        // add the player to the PacketReader
        PacketReader1122 reader = new PacketReader1122(p);
        reader.inject();
        readers.put(p, reader);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        if(!TACService.isEnabled(this))
            return;

        // remove the player from the PacketReader
        PacketReader1122 reader = readers.get(e.getPlayer());

        // A player who joined while the module was disabled has no reader, so the lookup can
        // return null.
        if (reader != null) {
            reader.uninject();
            readers.remove(e.getPlayer());
        }
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        if(!TACService.isEnabled(this))
            return;

        if (e.getDamager() instanceof Player) {
            final Player p = (Player) e.getDamager();

            // checking works as a cooldown: the player stays in it for 200 ticks, which is 10
            // seconds at 20 ticks per second, and hits inside that window start no new NPC. The
            // list is synchronized because the removal task runs asynchronously.
            if (!checking.contains(p)) {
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

        // The NPC exists for 15 ticks; despawn runs on an asynchronous scheduler thread, which is
        // why check is a synchronized map.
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
        // The view direction is reversed and scaled to 0.3, so facing +X gives (-0.3, 0, 0).
        // Zeroing Y keeps the NPC at foot height, but looking up or down shortens the horizontal
        // offset below 0.3.
        Vector vec = loc.getDirection().multiply(-0.3D);
        vec.setY(0);

        // Location.add changes loc in place and returns it; loc is the copy from getLocation, so
        // the player's own position is untouched.
        return loc.add(vec);
    }

    /**
     * creates a random nickname
     */
    public static String getRandomNickname() {
        // Each call yields a fresh name from 16 random bytes decoded with the default charset.
        byte[] bytes = new byte[16];
        new Random().nextBytes(bytes);
        return new String(bytes);
    }

    /**
     * spawns a new fake player for this player
     */
    public static void spawn(Player p) {
        NPC1122 npc = new NPC1122(getRandomNickname(), getBlockBehind(p), TAC.getTAC());
        npc.spawn(false, false, p);
        // The entry lets despawn find this NPC when the delayed task runs.
        check.put(p, npc);
    }

    /**
     * despawns a fake player
     */
    public static void despawn(Player p) {
        NPC1122 npc = check.get(p);

        if (npc != null) {
            npc.destroy();
            // The two-argument remove deletes the entry only if it still maps to this same NPC.
            check.remove(p, npc);
        }
    }

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public void onEnable() {
        // inject packetreader for all players
        for(Player player : Bukkit.getOnlinePlayers())
        {
            PacketReader1122 reader = new PacketReader1122(player);
            reader.inject();
            readers.put(player, reader);
        }
    }

    @Override
    public void onDisable() {
        // uninject packetreader for all players
        check.clear();
        checking.clear();
        // Every stored reader is uninjected before the map is emptied.
        for (Player player : readers.keySet())
        {
            PacketReader1122 reader = readers.get(player);
            reader.uninject();
        }
        readers.clear();
    }
}
