/*
 * Opens a ServerSocket on the given port and wraps it in a Server.
 */
package de.DravaRen;

import java.io.IOException;
import java.net.ServerSocket;

public class Internet {

	public static Server openServer(int port) throws IOException {
		return new Server(new ServerSocket(port));
	}
}
