/*
 * Bridges the socket side and the game. host starts a background server on port 35571 whose
 * handlers fill packets with login requests keyed by dash-free UUID. onJoin marks a joining player
 * as a TAC client when such a request exists, and onQuit removes them. Both collections are
 * synchronized wrappers because handler threads and the server thread reach them.
 */
package de.DravaRen;

import de.DravaRen.tac.TACLoginRequest;
import de.DravaRen.tac.TACPingRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class TACClientService implements Listener {

	private static final int PORT = 35571;

	/**
	 * Its size is what ping requests report.
	 */
	public static final List<Player> clients = Collections.synchronizedList(new ArrayList<>());

	/**
	 * A later login request with the same UUID replaces the earlier one.
	 */
	public static final Map<String, TACLoginRequest> packets = Collections.synchronizedMap(new HashMap<>());

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		String uuid = e.getPlayer().getUniqueId().toString().replaceAll("-", "");
		TACLoginRequest packet = packets.get(uuid);
		if (packet != null) {
			// A player who joins before their login request has arrived is not added.
			clients.add(e.getPlayer());
			e.getPlayer().sendMessage("§2Thank you for using §4TAC!");
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		clients.remove(e.getPlayer());
	}

	/**
	 * The server runs on its own thread so TACService.start returns at once; failing to open the
	 * port is only printed.
	 */
	public static void host() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Server server = Internet.openServer(PORT);
					server.addClientListener(new TACClientListener());
					server.listen();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}).start();

	}

	static {

		// Prototype instances let UniversalReader recognise these two packet types; this runs at
		// class load, which the new TACClientService() in onEnable triggers before host is called.
		UniversalReader.packets.add(new TACLoginRequest());
		UniversalReader.packets.add(new TACPingRequest());

	}

}
