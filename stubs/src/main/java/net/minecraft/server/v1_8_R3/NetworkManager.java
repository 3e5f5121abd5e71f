// Stand-in for the Minecraft server's NetworkManager (v1_8_R3): the player's Netty channel.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;

public class NetworkManager {
	public Channel channel;
}
