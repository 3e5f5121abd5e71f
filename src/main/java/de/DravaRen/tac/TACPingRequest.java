/*
 * Ping packet that always encodes the fixed text Client and reads nothing when decoding.
 */
package de.DravaRen.tac;

import de.DravaRen.Packet;

public class TACPingRequest extends Packet {

	@Override
	public String encode() {
		return "Client";
	}

	@Override
	public void decode(String code) {
		
	}

}
