/*
 * Drives the KillAura1122 check through the attacker's embedded Netty channel. After an attack, a
 * player-info packet and then a spawn packet go out to the attacker. A hit on another entity id
 * passes, while a hit on the fake player's id gets the attacker kicked, which also removes the
 * reader. Afterwards a second player-info packet and then the destroy go out.
 */
package de.DravaRen;

import static org.junit.jupiter.api.Assertions.*;

import de.DravaRen.modules.KillAura1122;

import io.netty.channel.embedded.EmbeddedChannel;

import java.lang.reflect.Field;

import net.minecraft.server.v1_12_R1.PacketPlayInUseEntity;
import net.minecraft.server.v1_12_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_12_R1.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_12_R1.PacketPlayOutPlayerInfo;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class KillAuraTest {

	/**
	 * Fills private field a by reflection, the field that PacketReader reads as the hit entity's
	 * id.
	 */
	static PacketPlayInUseEntity hit(int entityId) throws Exception {
		PacketPlayInUseEntity packet = new PacketPlayInUseEntity();
		Field a = PacketPlayInUseEntity.class.getDeclaredField("a");
		a.setAccessible(true);
		a.setInt(packet, entityId);
		return packet;
	}

	@Test
	void hittingTheFakePlayerIsReported() throws Exception {
		TestServer.start(new KillAura1122());
		TAC.getTAC().getConfig().set("ac.KillAura1122", true);
		CraftPlayer attacker = CraftPlayer.join("attacker");
		EmbeddedChannel channel = (EmbeddedChannel) attacker.getHandle().playerConnection.networkManager.channel;
		attacker.attack(CraftPlayer.join("target"));
		assertInstanceOf(PacketPlayOutPlayerInfo.class, channel.readOutbound());
		assertInstanceOf(PacketPlayOutNamedEntitySpawn.class, channel.readOutbound());
		int npc = KillAura1122.check.get(attacker).getEntityId();
		channel.writeInbound(hit(npc + 1));
		// The report is scheduled onto the server thread, so the test waits before it checks.
		Thread.sleep(300);
		assertTrue(CraftPlayer.online.containsKey("attacker"));
		channel.writeInbound(hit(npc));
		Thread.sleep(300);
		assertFalse(CraftPlayer.online.containsKey("attacker"));
		assertNull(channel.pipeline().get("tac_packet_reader"), "quit takes the reader out");
		Thread.sleep(1000);
		assertInstanceOf(PacketPlayOutPlayerInfo.class, channel.readOutbound());
		assertInstanceOf(PacketPlayOutEntityDestroy.class, channel.readOutbound());
	}
}
