// Stand-in for the Minecraft server's NetworkManager (v1_12_R1): the player's Netty channel, an EmbeddedChannel
// whose pipeline holds this as "packet_handler", the end of incoming packets.
package net.minecraft.server.v1_12_R1;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager extends ChannelInboundHandlerAdapter {

	public final Channel channel = new EmbeddedChannel();

	public NetworkManager() {
		channel.pipeline().addLast("packet_handler", this);
	}
}
