/*
 * Wraps an accepted socket, fetching its input and output streams once at construction and keeping
 * them package-visible for UniversalReader and UniversalWriter; getAddress reports the peer's
 * address.
 */
package de.DravaRen;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class Connection {

	private final Socket socket;
	final InputStream in;
	final OutputStream out;

	public Connection(Socket socket) throws IOException {
		this.socket = socket;
		in = socket.getInputStream();
		out = socket.getOutputStream();
	}

	public InetAddress getAddress() {
		return socket.getInetAddress();
	}
}
