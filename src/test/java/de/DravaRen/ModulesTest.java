/*
 * Starts one server with seven modules registered and a stone block under the spawn point, then
 * runs each module's scenario for a fresh player named after that module. After every test that
 * player must be offline, so each scenario's cheat has to end in a kick.
 */
package de.DravaRen;

import static org.junit.jupiter.api.Assertions.*;

import de.DravaRen.modules.*;
import de.DravaRen.util.AntiCheat;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each module listed behind the licence check and on alone: an honest action passes, a cheat is cancelled and reported. */
class ModulesTest {

	static CraftPlayer p;

	@BeforeAll
	static void start() throws Exception {
		TestServer.start(new AutoBreaker(), new Glide(), new InventoryMove(), new FastBow(), new Flight(), new Speed(), new NoFall());
		new Block(0, 63, 0).setType(Material.STONE);
	}

	/** A new player at 0.5 64 0.5 on stone, this module on alone. */
	static CraftPlayer join(String module) {
		for (AntiCheat ac : TACService.listAntiCheat()) {
			// Each flag is true only for the named module, so only that module can cancel a move
			// or kick; otherwise noFall's 3-block sideways step would also trip Speed.
			TAC.getTAC().getConfig().set("ac." + ac.getClass().getSimpleName(), ac.getClass().getSimpleName().equals(module));
		}
		return p = CraftPlayer.join(module);
	}

	static boolean move(double x, double y, double z, boolean onGround) {
		return p.move(new Location(x, y, z, 0, 0), onGround);
	}

	@AfterEach
	void reportedAndKicked() {
		assertFalse(CraftPlayer.online.containsKey(p.getName()));
	}

	@Test
	void autoBreaker() {
		Block seen = new Block(0, 65, 2), other = new Block(3, 67, 5);
		other.setType(Material.STONE);
		seen.setType(Material.STONE);
		join("AutoBreaker").breakBlock(seen);
		assertTrue(seen.getType() == Material.AIR);
		seen.setType(Material.STONE);
		p.breakBlock(other);
		assertTrue(other.getType() == Material.STONE);
	}

	@Test
	void glide() {
		join("Glide");
		assertTrue(move(0.5, 64.125, 0.5, false));
		assertFalse(move(0.5, 64.25, 5.5, false));
	}

	@Test
	void inventoryMove() {
		join("InventoryMove");
		assertTrue(move(0.6, 64, 0.5, true));
		p.openInventory(Bukkit.createInventory(null, 27, "chest"));
		assertFalse(move(0.7, 64, 0.5, true));
	}

	@Test
	void fastBow() {
		assertTrue(join("FastBow").shootBow(1F));
		assertFalse(p.shootBow(1F));
	}

	@Test
	void flight() {
		join("Flight");
		// At x 0.9 the player stays over the stone at block 0, 63, 0, so a level move passes; at x
		// 1.5 the block below, 1, 63, 0, is air, so the same level move is flagged.
		assertTrue(move(0.9, 64, 0.5, false));
		assertFalse(move(1.5, 64, 0.5, false));
	}

	@Test
	void speed() {
		join("Speed");
		assertTrue(move(0.5, 64, 1.2, true));
		// The move from 0.5 to 1.2 covers 0.7, within 1; reaching 3.5 covers at least 2.3.
		assertFalse(move(0.5, 64, 3.5, true));
	}

	@Test
	void noFall() {
		join("NoFall");
		assertTrue(move(3.5, 63, 0.5, false));
		assertFalse(move(3.5, 62, 0.5, true));
	}

	@Test
	void glideOffLetsACheatPass() {
		join("Glide");
		TAC.getTAC().getConfig().set("ac.Glide", false);
		assertTrue(move(0.5, 64.125, 5.5, false));
		TAC.getTAC().getConfig().set("ac.Glide", true);
		assertFalse(move(0.5, 64.25, 5.5, false));
	}
}
