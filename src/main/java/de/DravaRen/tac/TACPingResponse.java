/*
 * Packet carrying a player count as plain decimal text.
 */
package de.DravaRen.tac;

import de.DravaRen.Packet;

public class TACPingResponse extends Packet {
	
	public int playerCount;
	
	@Override
	public String encode() {
		return String.valueOf(playerCount);
	}

	@Override
	public void decode(String code) {
		try {
		this.playerCount = Integer.parseInt(code);
		}catch(NumberFormatException e) {
			this.playerCount = 0;
		}
	}
	
}
