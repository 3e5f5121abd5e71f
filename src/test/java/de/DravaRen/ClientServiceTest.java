/*
 * Talks to the client service over TCP on local port 35571. A ping gets one answer line, after
 * which the server closes the socket, and the count in the answer goes from 0 to 1 once a player
 * logs in through a client connection and joins, then back to 0 on quit.
 */
package de.DravaRen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class ClientServiceTest {

	static BufferedReader send(Socket socket, String lines) throws Exception {
		// The autoflushing println sends both lines at once; the writer is not closed, so the
		// socket stays open for reading.
		new PrintWriter(socket.getOutputStream(), true).println(lines);
		return new BufferedReader(new InputStreamReader(socket.getInputStream()));
	}

	static String ping() throws Exception {
		try (Socket socket = new Socket("127.0.0.1", 35571)) {
			// The first line names no packet, so the one answer line has to come from the ping.
			BufferedReader in = send(socket, "Unknown x\nTACPingRequest Client");
			String answer = in.readLine();
			assertNull(in.readLine(), "closed after a ping");
			return answer;
		}
	}

	@Test
	void loginThenJoinCountsTheClient() throws Exception {
		TestServer.start();
		// Gives the service time to start listening before the first connection.
		Thread.sleep(500);
		assertEquals("TACPingResponse 0", ping());
		try (Socket login = new Socket("127.0.0.1", 35571)) {
			assertEquals("TACLoginResponse 1;18;18", send(login, "TACLoginRequest " + Bukkit.getOfflinePlayer("player1").getUniqueId()).readLine());
			assertTrue(TestServer.run("join player1").contains("Thank you for using"));
			assertEquals("TACPingResponse 1", ping());
			TestServer.run("quit player1");
			assertEquals("TACPingResponse 0", ping());
		}
	}
}
