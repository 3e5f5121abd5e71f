/*
 * Builds a fake player that exists only on one client, from an entity id, a random-UUID profile
 * and a location. It sends raw packets to a given player's connection to show, animate or remove
 * it. Packets are built empty and their private fields filled by reflection. Nothing is added to
 * the server world, so only the receiving player sees the NPC.
 */
package de.DravaRen.npc;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.DataWatcher;
import net.minecraft.server.v1_8_R3.MathHelper;
import net.minecraft.server.v1_8_R3.PacketPlayOutAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class NPC188 {
	private int entityID;
	private Location location;
	private GameProfile gameprofile;

	public NPC188(String name, Location location) {
		// The ceiling of [0,1000) plus 2000 gives ids from 2000 to 3000, so two NPCs can get the
		// same id.
		this.entityID = (int)(Math.ceil(Math.random() * 1000D) + 2000D);
		this.gameprofile = new GameProfile(UUID.randomUUID(), name);
		this.location = location;
	}

	// spawn
	public void spawn(Player player) {
		PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn();
		setField(spawn, "a", this.entityID);
		setField(spawn, "b", this.gameprofile);
		// Positions are fixed-point with 32 units per block. x 10.5 becomes 336, and floor rounds
		// negative values down, so -0.01 becomes -1.
		setField(spawn, "c", MathHelper.floor(location.getX() * 32D));

		setField(spawn, "d", MathHelper.floor(location.getY() * 32D));
		setField(spawn, "e", MathHelper.floor(location.getZ() * 32D));
		// Angles map 360 degrees onto 256 steps: yaw 90 gives 64, and yaw 180 gives 128, which the
		// byte cast wraps to -128.
		setField(spawn, "f", (byte)(location.getYaw() * 256F / 360F));
		setField(spawn, "g", (byte)(location.getPitch() * 256F / 360F));
		setField(spawn, "h", null);
		DataWatcher w = new DataWatcher(null);
		w.a(10, (byte)127);
		w.a(6, 20F);
		setField(spawn, "i", w); // dataWatcher
		((CraftPlayer)player).getHandle().playerConnection.sendPacket(spawn);
	}

	// destroy
	public void destroy(Player player) {
		// The destroy packet reaches only the given player.
		PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(new int[] { this.entityID });
		((CraftPlayer)player).getHandle().playerConnection.sendPacket(destroy);
	}

	// get field
	private Object getField(Object obj, String field_name) {
		try {
			Field field = obj.getClass().getDeclaredField(field_name);
			field.setAccessible(true);
			return field.get(obj);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// set field
	private void setField(Object obj, String field_name, Object value) {
		try {
			// getDeclaredField searches only the object's own class. On any failure the stack
			// trace is printed and the field left unset, and the packet is still sent.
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

	/**
	 * Sends animation b for this NPC's entity id to the given player only.
	 */
	public void setAnimation(byte b, Player player) {
		PacketPlayOutAnimation packet = new PacketPlayOutAnimation();
		setField(packet, "a", this.entityID);
		setField(packet, "b", b);
		((CraftPlayer)player).getHandle().playerConnection.sendPacket(packet);
	}
}
