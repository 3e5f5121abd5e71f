package de.DravaRen.npc;

import de.DravaRen.TAC;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;

import java.lang.reflect.Field;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reads a player's incoming packets: a hit on the fake player of the KillAura check reports KillAura.
 */
abstract class PacketReader {

	protected Player player;

	PacketReader(Player player) {
		this.player = player;
	}

	abstract ChannelPipeline getPipeline();

	// the entity id of the fake player this player is checked with, or null
	abstract Integer getNPCId();

	public void inject() {
		getPipeline().addBefore("packet_handler", "tac_packet_reader", new ChannelInboundHandlerAdapter() {
			@Override
			public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
				if (msg.getClass().getSimpleName().equals("PacketPlayInUseEntity") && getEntityId(msg).equals(getNPCId())) {
					// kicks only on the server's main thread
					Bukkit.getScheduler().runTask(TAC.getTAC(), new Runnable() {
						public void run() {
							TAC.getTAC().reportHacking("KillAura", player, 5);
						}
					});
					return;
				}
				super.channelRead(ctx, msg);
			}
		});
	}

	public void uninject() {
		getPipeline().remove("tac_packet_reader");
	}

	private Integer getEntityId(Object packet) throws ReflectiveOperationException {
		Field field = packet.getClass().getDeclaredField("a");
		field.setAccessible(true);
		return field.getInt(packet);
	}
}
