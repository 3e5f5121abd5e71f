/*
 * Binds PacketReader to the v1_12_R1 classes: the pipeline comes from the player's connection
 * channel, and the watched id is that of the NPC1122 held in KillAura1122.check.
 */
package de.DravaRen.npc;

import de.DravaRen.modules.KillAura1122;

import io.netty.channel.ChannelPipeline;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * The packet reader of KillAura1122's check.
 */
public class PacketReader1122 extends PacketReader {

	public PacketReader1122(Player player) {
		super(player);
	}

	@Override
	ChannelPipeline getPipeline() {
		return ((CraftPlayer)player).getHandle().playerConnection.networkManager.channel.pipeline();
	}

	@Override
	Integer getNPCId() {
		NPC1122 npc = KillAura1122.check.get(player);
		// With null the inherited equals check fails for every hit, so nothing is reported.
		return npc == null ? null : npc.getEntityId();
	}
}
