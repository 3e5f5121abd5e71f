// Stand-in for the Minecraft server's PacketPlayInUseEntity (v1_8_R3): a client hits or uses entity a.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInUseEntity implements Packet {
	private int a;
}
