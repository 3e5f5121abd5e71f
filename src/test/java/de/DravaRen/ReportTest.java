/*
 * Reports a freshly named player for Glide at level 2 while an operator is online. It then checks
 * the console for the operator's message and for the kick with its reason and level, checks the
 * player's stored level, and reads back the cheat-log row from the local database.
 */
package de.DravaRen;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

/** Needs the MariaDB database and user of config.yml, as .ci/run makes them. */
class ReportTest {

	@Test
	void reportTellsLogsAndKicks() throws Exception {
		TestServer.start();
		TestServer.run("op watcher");
		TestServer.run("join watcher");
		// The name changes with the clock, r12345 when the time ends in ...12345, so the row
		// looked up by uuid is the one this run wrote.
		CraftPlayer player = CraftPlayer.join("r" + System.currentTimeMillis() % 100000000);
		String out = TestServer.output(() -> {
			TAC.getTAC().reportHacking("Glide", player, 2);
			return null;
		});
		assertTrue(out.contains("[to watcher] §4[TAC] §6" + player.getName() + " §2is Hacking with §dGlide"), out);
		assertTrue(out.contains(player.getName() + " was kicked") && out.contains("Reason: Glide\nLevel: 2"), out);
		assertEquals(2, TACService.getTACPlayer(player).level);
		PreparedStatement select = DriverManager.getConnection("jdbc:mysql://localhost:3306/tac", "tac", "tac")
				.prepareStatement("SELECT name, reason, level FROM tac_cheatlog WHERE uuid = ?");
		select.setString(1, player.getUniqueId().toString());
		ResultSet row = select.executeQuery();
		assertTrue(row.next());
		assertEquals(player.getName() + " Glide 2", row.getString(1) + " " + row.getString(2) + " " + row.getInt(3));
	}
}
