// Stand-in for the Minecraft server's PacketPlayOutEntityDestroy (v1_12_R1).
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutEntityDestroy implements Packet {

	private final int[] a;

	public PacketPlayOutEntityDestroy(int... ids) {
		a = ids;
	}
}
