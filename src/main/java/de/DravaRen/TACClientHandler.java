/*
 * Serves one socket connection on its own thread: a UniversalReader decodes incoming packets and
 * the anonymous listener answers each. A ping gets the count of joined TAC clients and the
 * connection is closed. A login request is stored by dash-free UUID so TACClientService.onJoin can
 * match the joining player, and is answered with the global enabled flag and the configured lcps
 * and rcps.
 */
package de.DravaRen;

import de.DravaRen.tac.TACLoginRequest;
import de.DravaRen.tac.TACLoginResponse;
import de.DravaRen.tac.TACPingRequest;
import de.DravaRen.tac.TACPingResponse;

class TACClientHandler implements Runnable {

	private Connection con;
	
	public TACClientHandler(Connection con) {
		this.con = con;
	}

	@Override
	public void run() {
		UniversalReader reader = new UniversalReader(con);
		// Final so the anonymous listener can capture it.
		final UniversalWriter writer = new UniversalWriter(con);
		reader.listeners.add(new PacketListener() {

			@Override
			public void read(Packet packet) {
				if (packet instanceof TACPingRequest) {
					TACPingResponse response = new TACPingResponse();
					response.playerCount = TACClientService.clients.size();
					writer.write(response);
					writer.flush();
					writer.close();
				}
				if (packet instanceof TACLoginRequest) {
					TACLoginRequest request = (TACLoginRequest) packet;
					// Dashes are removed so the key has the same form onJoin builds.
					request.uuid = request.uuid.replaceAll("-", "");
					TACClientService.packets.put(request.uuid, request);
					TACLoginResponse response = new TACLoginResponse();
					response.enabled = TACService.isEnabled();
					response.lcps = TAC.getTAC().getConfig().getInt("tac.lcps");
					response.rcps = TAC.getTAC().getConfig().getInt("tac.rcps");
					writer.write(response);
					writer.flush();
				}
			}
		});
		reader.listen();
	}
}
