/*
 * Binds PacketReader to the v1_8_R3 classes: the pipeline comes from the player's connection
 * channel, and the watched id is that of the NPC188 held in KillAura188.check.
 */
package de.DravaRen.npc;

import de.DravaRen.modules.KillAura188;

import io.netty.channel.ChannelPipeline;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * The packet reader of KillAura188's check.
 */
public class PacketReader188 extends PacketReader {

	public PacketReader188(Player player) {
		super(player);
	}

	@Override
	ChannelPipeline getPipeline() {
		return ((CraftPlayer)player).getHandle().playerConnection.networkManager.channel.pipeline();
	}

	@Override
	Integer getNPCId() {
		NPC188 npc = KillAura188.check.get(player);
		// With null the inherited equals check fails for every hit, so nothing is reported.
		return npc == null ? null : npc.getEntityId();
	}
}
