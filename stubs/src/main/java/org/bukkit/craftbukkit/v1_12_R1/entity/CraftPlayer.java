// Stand-in for CraftBukkit's CraftPlayer (v1_12_R1) and the server's side of a connected player:
// the online players, joining and leaving, and the events a client's break, move, shot, hit or click gives.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public class CraftPlayer implements Player {

	public static final Map<String, CraftPlayer> online = new ConcurrentHashMap<>();
	public static final Set<String> ops = ConcurrentHashMap.newKeySet();

	private final String name;
	private final EntityPlayer handle = new EntityPlayer();
	private Location location = new Location(0.5, 64, 0.5, 0, 0);
	private boolean onGround = true;
	private Inventory open;

	public CraftPlayer(String name) {
		this.name = name;
	}

	/** A client connects: the pre-login event off the server lock, then, unless it was disallowed, the join event. */
	public static CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(name);
		AsyncPlayerPreLoginEvent login = call(new AsyncPlayerPreLoginEvent(name));
		if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
			System.out.println(name + " was refused: " + login.getKickMessage());
			return null;
		}
		synchronized (Bukkit.class) {
			online.put(name, player);
			System.out.println(name + " joined the game");
			call(new PlayerJoinEvent(player));
		}
		return player;
	}

	public void quit() {
		if (online.remove(name, this)) {
			System.out.println(name + " left the game");
			call(new PlayerQuitEvent(this));
		}
	}

	private static <T extends Event> T call(T event) {
		return Bukkit.getPluginManager().callEvent(event);
	}

	public void breakBlock(Block block) {
		if (!call(new BlockBreakEvent(block, this)).isCancelled()) {
			block.setType(Material.AIR);
		}
	}

	/** A move of the client, on the ground or not; false when cancelled. */
	public boolean move(Location to, boolean onGround) {
		this.onGround = onGround;
		boolean cancelled = call(new PlayerMoveEvent(this, getLocation(), to)).isCancelled();
		if (!cancelled) {
			location = to.clone();
		}
		return !cancelled;
	}

	public boolean shootBow(float force) {
		return !call(new EntityShootBowEvent(this, force)).isCancelled();
	}

	public void attack(Entity target) {
		call(new EntityDamageByEntityEvent(this));
	}

	public void click(int slot) {
		call(new InventoryClickEvent(open, slot));
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		call(new InventoryOpenEvent(this));
	}

	public void kickPlayer(String message) {
		System.out.println(name + " was kicked: " + message);
		quit();
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	/**
	 * The permission string is ignored and only ops hold anything, unlike Bukkit, which checks
	 * each permission and its default.
	 */
	public boolean hasPermission(String permission) {
		return ops.contains(name);
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Survival is fixed here and flying is never reported, unlike Bukkit, which returns the
	 * player's real game mode and flight state.
	 */
	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

	public boolean isOnGround() {
		return onGround;
	}

	public boolean isFlying() {
		return false;
	}

	public boolean getAllowFlight() {
		return false;
	}

	/** The first block not air on the line of sight, or the last one in reach. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location eye = getLocation();
		eye.add(new Vector(0, 1.62, 0));
		Block block = eye.getBlock();
		// The transparent set is ignored and only air is looked through, unlike Bukkit, which
		// looks through the given materials, or air alone when the set is null.
		for (int step = 1; step <= maxDistance * 10 && block.getType() == Material.AIR; step++) {
			block = eye.clone().add(eye.getDirection().multiply(step / 10.0)).getBlock();
		}
		return block;
	}

	public EntityPlayer getHandle() {
		return handle;
	}
}
