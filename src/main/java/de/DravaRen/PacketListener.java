/*
 * Receives each Packet that a UniversalReader decodes, one call per line.
 */
package de.DravaRen;

public interface PacketListener {

	void read(Packet packet);
}
