// Stand-in for the Minecraft server's EntityPlayer (v1_8_R3): its connection.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer extends Entity {
	public PlayerConnection playerConnection;
}
