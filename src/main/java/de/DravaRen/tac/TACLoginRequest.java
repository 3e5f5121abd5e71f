/*
 * Packet whose wire text is exactly the uuid string, copied unchanged both ways.
 */
package de.DravaRen.tac;

import de.DravaRen.Packet;

public class TACLoginRequest extends Packet {
	
	public String uuid;

	@Override
	public String encode() {
		return uuid;
	}

	@Override
	public void decode(String code) {
		uuid = code;
	}
	
}
