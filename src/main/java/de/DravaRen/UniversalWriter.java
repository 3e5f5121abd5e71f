/*
 * Writes each packet as one UTF-8 line, with the simple class name, a space and then encode's
 * text, which is the form UniversalReader splits; output stays buffered until flush, and close
 * also closes the connection's stream.
 */
package de.DravaRen;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

public class UniversalWriter {

	private final PrintWriter out;

	public UniversalWriter(Connection con) {
		out = new PrintWriter(new OutputStreamWriter(con.out, StandardCharsets.UTF_8));
	}

	public void write(Packet packet) {
		out.print(packet.getClass().getSimpleName() + " " + packet.encode() + "\n");
	}

	public void flush() {
		out.flush();
	}

	public void close() {
		out.close();
	}
}
