/*
 * Drives the config menu as an admin player. click places, in slot 0 of an inventory with the
 * menu's title, an item named after KillAura1122 and clicks it. It then checks that config.yml
 * stores true after an ender pearl and false otherwise, and returns the reader handler from the
 * admin's pipeline, or null.
 */
package de.DravaRen;

import static org.junit.jupiter.api.Assertions.*;

import de.DravaRen.modules.KillAura1122;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** The config menu and stop, with KillAura1122 listed behind the licence check: on, it reads the players' packets. */
class TACServiceTest {

	static CraftPlayer admin;

	static Object click(Material item) throws Exception {
		Inventory inventory = Bukkit.createInventory(null, 27, "§4[TAC] §6Config");
		ItemStack stack = new ItemStack(item);
		ItemMeta meta = stack.getItemMeta();
		meta.setDisplayName("§2KillAura1122");
		stack.setItemMeta(meta);
		inventory.setItem(0, stack);
		admin.openInventory(inventory);
		admin.click(0);
		assertTrue(Files.readString(Path.of("plugins/TAC/config.yml")).contains("KillAura1122: " + (item == Material.ENDER_PEARL)));
		return admin.getHandle().playerConnection.networkManager.channel.pipeline().get("tac_packet_reader");
	}

	@Test
	void menuTogglesAndStopTurnsOff() throws Exception {
		TestServer.start(new KillAura1122());
		admin = CraftPlayer.join("admin");
		assertNotNull(click(Material.ENDER_PEARL));
		assertNull(click(Material.EYE_OF_ENDER));
		assertNotNull(click(Material.ENDER_PEARL));
		// Shutdown has to take the reader out even though the module was left on.
		Bukkit.shutdown();
		assertNull(admin.getHandle().playerConnection.networkManager.channel.pipeline().get("tac_packet_reader"));
	}
}
