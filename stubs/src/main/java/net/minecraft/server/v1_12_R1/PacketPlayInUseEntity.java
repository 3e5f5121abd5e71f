// Stand-in for the Minecraft server's PacketPlayInUseEntity (v1_12_R1): a client hits or uses entity a.
package net.minecraft.server.v1_12_R1;

public class PacketPlayInUseEntity implements Packet {
	private int a;
}
