// Stand-in for the Minecraft server's PacketPlayOutPlayerInfo (v1_12_R1): an action on the tab list's entries.
package net.minecraft.server.v1_12_R1;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

public class PacketPlayOutPlayerInfo implements Packet {

	public enum EnumPlayerInfoAction {
		ADD_PLAYER, REMOVE_PLAYER
	}

	private EnumPlayerInfoAction a;
	private final List<PlayerInfoData> b = new ArrayList<>();

	public class PlayerInfoData {

		private final GameProfile profile;

		public PlayerInfoData(GameProfile profile, int ping, EnumGamemode gamemode, IChatBaseComponent name) {
			this.profile = profile;
		}
	}
}
