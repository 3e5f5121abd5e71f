/*
 * Turns each UTF-8 line from a connection into a Packet: the word before the first space must
 * equal a registered prototype's simple class name, a fresh instance from that class's no-argument
 * constructor decodes the rest, and every listener receives it.
 */
package de.DravaRen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UniversalReader {

	/**
	 * Shared by all readers; these prototypes serve only for their class and are never passed to
	 * listeners.
	 */
	public static final List<Packet> packets = new CopyOnWriteArrayList<>();
	public final List<PacketListener> listeners = new ArrayList<>();
	private final Connection con;

	public UniversalReader(Connection con) {
		this.con = con;
	}

	public void listen() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(con.in, StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				// Limit 2 keeps later spaces in the payload: "Chat a b" gives Chat and "a b"; a
				// bare name gives one element.
				String[] s = line.split(" ", 2);
				for (Packet p : packets) {
					if (p.getClass().getSimpleName().equals(s[0])) {
						Packet n = p.getClass().getConstructor().newInstance();
						n.decode(s.length > 1 ? s[1] : "");
						for (PacketListener l : listeners)
							l.read(n);
						// The first matching prototype wins, so a line yields at most one packet.
						break;
					}
				}
			}
		} catch (IOException | ReflectiveOperationException e) {
		}
	}
}
