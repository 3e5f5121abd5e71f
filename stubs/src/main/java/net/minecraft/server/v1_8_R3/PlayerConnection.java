// Stand-in for the Minecraft server's PlayerConnection (v1_8_R3), so the 1.8 classes compile.
package net.minecraft.server.v1_8_R3;

public abstract class PlayerConnection {

	public NetworkManager networkManager;

	public abstract void sendPacket(Packet packet);
}
