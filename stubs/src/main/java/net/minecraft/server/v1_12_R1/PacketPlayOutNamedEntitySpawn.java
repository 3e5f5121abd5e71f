// Stand-in for the Minecraft server's PacketPlayOutNamedEntitySpawn (v1_12_R1).
package net.minecraft.server.v1_12_R1;

import java.util.UUID;

public class PacketPlayOutNamedEntitySpawn implements Packet {
	private int a;
	private UUID b;
	private double c, d, e;
	private byte f, g;
	private DataWatcher h;
}
