// Stand-in for the Minecraft server's Packet (v1_12_R1).
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
