/*
 * Starts the server once and keeps its enable output. report files a report through
 * TAC.requestString on the service host, which TestServer's proxy setting routes to the local web
 * service; the results are then read through console commands.
 */
package de.DravaRen;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.time.Duration;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Enable, /tac, /tac <player>, /tac delete and the login check, against the TAC service's stand-in. */
class TACServiceCommandsTest {

	static String enable;

	@BeforeAll
	static void start() throws Exception {
		enable = TestServer.start();
	}

	static void report(String player, int level) throws Exception {
		TAC.requestString("http://tac-service.example/tac/report.php?player="
				+ Bukkit.getOfflinePlayer(player).getUniqueId() + "&level=" + level + "&access=");
	}

	@Test
	void enableReadsPluginYmlAndConfigYml() throws Exception {
		assertTrue(enable.contains("Register KillAura1122") && enable.contains("Register NoFall"), enable);
		assertFalse(enable.contains("Accepted"), "the licence part refuses every module");
		assertEquals(10, TAC.BANLEVEL);
		assertTrue(TestServer.run("tac nobody").contains("Player is Level: 0"));
	}

	@Test
	void playerShowsReportsAndLevel() throws Exception {
		// 8 alone stays below the ban level of 10; after another 2 it is reached, so the second
		// /tac shows Banned!.
		report("shown", 8);
		String out = TestServer.run("tac shown");
		assertTrue(out.contains("Level: 8") && out.contains("Player is Level: 8") && !out.contains("Banned!"), out);
		report("shown", 2);
		assertTrue(TestServer.run("tac shown").contains("Banned!"));
	}

	@Test
	void deleteRemovesOneReport() throws Exception {
		report("deleted", 8);
		assertTrue(TestServer.run("tac delete deleted 8").contains("Successfully Deleted Report!"));
		// The only level-8 report is gone after the first delete, so the second delete fails.
		assertTrue(TestServer.run("tac delete deleted 8").contains("Fehlgeschlagen!"));
		assertTrue(TestServer.run("tac delete deleted x").contains("Unknwon Level!"));
	}

	@Test
	void loginRefusedAtBanLevelOrWithoutAnswer() throws Exception {
		report("banned", 10);
		assertTrue(TestServer.run("join banned").contains("Permanent"));
		assertTrue(TestServer.run("join fair").contains("fair joined the game"));
		String port = System.getProperty("http.proxyPort");
		// The port is taken while free and then closed before use, so connections through the
		// proxy are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		}
		assertTrue(TestServer.run("join later").contains("Can't authorize with TAC!"));
		assertTrue(TestServer.run("tac").contains("Verbindung zum TAC Service Fehlgeschlagen!"));
		// This socket is open but never answers, so the login in the other thread waits; op still
		// has to finish within a second.
		try (ServerSocket silent = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", "" + silent.getLocalPort());
			new Thread(() -> Main.console("join waiting")).start();
			Thread.sleep(300);
			assertTimeoutPreemptively(Duration.ofSeconds(1), () -> Main.console("op x"), "a waiting login holds up nothing");
		}
		// Restores the proxy port for the other tests, which share the one server.
		System.setProperty("http.proxyPort", port);
	}

	@Test
	void tacSaysTheServiceIsNotReady() throws Exception {
		assertTrue(TestServer.run("tac").contains("TAC Service nicht Bereit! (denied)"));
	}
}
