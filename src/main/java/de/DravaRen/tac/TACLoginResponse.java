/*
 * Packet carrying an enabled flag and two integer limits as semicolon-separated text, e.g. enabled
 * with defaults encodes to 1;18;18.
 */
package de.DravaRen.tac;

import de.DravaRen.Packet;

public class TACLoginResponse extends Packet {
	
	public boolean enabled;
	public int lcps = 18;
	public int rcps = 18;
	
	@Override
	public String encode() {
		return (enabled ? "1" : "0") + ";" + lcps + ";" + rcps;
	}

	@Override
	public void decode(String code) {
		String[] args = code.split(";");
		enabled = args[0].equalsIgnoreCase("1");
		// On a non-numeric field, parsing stops there and the remaining limits keep their previous
		// values.
		try {
		lcps = Integer.parseInt(args[1]);
		rcps = Integer.parseInt(args[2]);
		}catch(NumberFormatException ers) {}
	}

}
