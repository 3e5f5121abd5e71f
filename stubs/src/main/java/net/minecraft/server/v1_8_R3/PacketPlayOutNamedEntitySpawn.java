// Stand-in for the Minecraft server's PacketPlayOutNamedEntitySpawn (v1_8_R3), so the 1.8 classes compile.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutNamedEntitySpawn implements Packet {
}
