// Stand-in for the Minecraft server's PlayerConnection (v1_12_R1): sendPacket writes to the player's channel.
package net.minecraft.server.v1_12_R1;

public class PlayerConnection {

	public final NetworkManager networkManager = new NetworkManager();

	public void sendPacket(Packet packet) {
		networkManager.channel.writeAndFlush(packet);
	}
}
