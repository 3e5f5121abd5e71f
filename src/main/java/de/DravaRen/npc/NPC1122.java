/*
 * Shows a player entity by filling the private fields of server packets through reflection and
 * writing the packets straight to each recipient's connection. spawn remembers the recipients and
 * sends a player-info ADD before the spawn packet; destroy and the delayed REMOVE go to those same
 * remembered players. The spawn packet and the info entry share the profile's random UUID.
 */
package de.DravaRen.npc;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.server.v1_12_R1.DataWatcher;
import net.minecraft.server.v1_12_R1.EnumGamemode;
import net.minecraft.server.v1_12_R1.Packet;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_12_R1.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_12_R1.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_12_R1.PacketPlayOutPlayerInfo.EnumPlayerInfoAction;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * A player entity that exists only as packets sent to the players it is shown to, with no server-side entity.
 */
public class NPC1122 {
	private int entityID;
	private Location location;
	private GameProfile gameprofile;
	private Plugin plugin;
	/**
	 * Empty until spawn, so destroy before any spawn sends nothing.
	 */
	private Player[] players = new Player[0];

	public NPC1122(String name, Location location, Plugin plugin) {
		// Math.random() is in [0,1); times 1000, rounded up, plus 2000 gives 2000 to 3000. For
		// example, 0.4321 gives 432.1, then 433, then 2433.
		this.entityID = (int)(Math.ceil(Math.random() * 1000D) + 2000D);
		this.gameprofile = new GameProfile(UUID.randomUUID(), name);
		this.location = location;
		this.plugin = plugin;
	}

	// spawn: to the given players, or to all online; without tablist the entry is removed once the client has it
	public void spawn(boolean tablist, boolean all, Player... players) {
		// all takes a snapshot of the players online now; players who join later receive neither
		// this spawn nor the destroy.
		this.players = all ? Bukkit.getOnlinePlayers().toArray(new Player[0]) : players;
		PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn();
		setField(spawn, "a", this.entityID);
		setField(spawn, "b", this.gameprofile.getId());
		setField(spawn, "c", location.getX());
		setField(spawn, "d", location.getY());
		setField(spawn, "e", location.getZ());
		// Angles are sent in 256ths of a turn: yaw 90 gives 64, and yaw 270 gives 192, which the
		// byte cast wraps to -64.
		setField(spawn, "f", (byte)(location.getYaw() * 256F / 360F));
		setField(spawn, "g", (byte)(location.getPitch() * 256F / 360F));
		setField(spawn, "h", new DataWatcher(null));
		sendPacket(playerInfo(EnumPlayerInfoAction.ADD_PLAYER));
		sendPacket(spawn);
		if (!tablist) {
			Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
				public void run() {
					sendPacket(playerInfo(EnumPlayerInfoAction.REMOVE_PLAYER));
				}
			}, 5L);
		}
	}

	// destroy
	public void destroy() {
		sendPacket(new PacketPlayOutEntityDestroy(new int[] { this.entityID }));
	}

	private PacketPlayOutPlayerInfo playerInfo(EnumPlayerInfoAction action) {
		PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo();
		setField(packet, "a", action);
		// One entry for this profile, with ping 1 and no display name.
		setField(packet, "b", Arrays.asList(packet.new PlayerInfoData(this.gameprofile, 1, EnumGamemode.NOT_SET, null)));
		return packet;
	}

	private void sendPacket(Packet packet) {
		for (Player player : players) {
			((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
		}
	}

	// set field
	private void setField(Object obj, String field_name, Object value) {
		try {
			// getDeclaredField sees only fields declared on the packet's own class; any failure
			// prints a stack trace and leaves the field unset.
			Field field = obj.getClass().getDeclaredField(field_name);
			field.setAccessible(true);
			field.set(obj, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getEntityId() {
		return this.entityID;
	}
}
