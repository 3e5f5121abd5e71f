/*
 * Accepts clients on one ServerSocket in an endless loop, wraps each socket in a Connection and
 * passes it to every registered listener in order.
 */
package de.DravaRen;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;

public class Server {

	private final ServerSocket socket;
	private final ArrayList<ClientListener> listeners = new ArrayList<>();

	public Server(ServerSocket socket) {
		this.socket = socket;
	}

	public void addClientListener(ClientListener listener) {
		listeners.add(listener);
	}

	public void listen() throws IOException {
		while (true) {
			Connection con = new Connection(socket.accept());
			// Listeners run on the accepting thread, so the next accept waits until all of them
			// return.
			for (ClientListener l : listeners)
				l.accept(con);
		}
	}
}
