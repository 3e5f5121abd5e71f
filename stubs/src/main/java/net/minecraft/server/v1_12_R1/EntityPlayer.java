// Stand-in for the Minecraft server's EntityPlayer (v1_12_R1): its connection.
package net.minecraft.server.v1_12_R1;

public class EntityPlayer extends Entity {
	public final PlayerConnection playerConnection = new PlayerConnection();
}
