/*
 * Accepts every incoming connection and hands it to a new TACClientHandler thread named after the
 * remote host address.
 */
package de.DravaRen;

class TACClientListener implements ClientListener {

	@Override
	public boolean accept(Connection con) {
		Thread thread = new Thread(new TACClientHandler(con), "ClientHandler#" + con.getAddress().getHostAddress());
		thread.start();
		return true;
	}

}
