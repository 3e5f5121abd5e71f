package de.DravaRen.npc;

import de.DravaRen.TAC;
import de.DravaRen.modules.KillAura188;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Reads a player's incoming packets: a hit on the fake player of KillAura188's check reports KillAura.
 */
public class PacketReader188 {

	private Player player;

	public PacketReader188(Player player) {
		this.player = player;
	}

	private ChannelPipeline getPipeline() {
		return ((CraftPlayer)player).getHandle().playerConnection.networkManager.channel.pipeline();
	}

	public void inject() {
		getPipeline().addBefore("packet_handler", "tac_packet_reader", new ChannelInboundHandlerAdapter() {
			@Override
			public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
				NPC188 npc = KillAura188.check.get(player);
				if (msg instanceof PacketPlayInUseEntity && npc != null && getEntityId(msg) == npc.getEntityId()) {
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

	private int getEntityId(Object packet) throws ReflectiveOperationException {
		Field field = packet.getClass().getDeclaredField("a");
		field.setAccessible(true);
		return field.getInt(packet);
	}
}
