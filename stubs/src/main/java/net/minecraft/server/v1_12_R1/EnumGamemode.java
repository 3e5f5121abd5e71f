// Stand-in for the Minecraft server's EnumGamemode (v1_12_R1).
package net.minecraft.server.v1_12_R1;

public enum EnumGamemode {
	NOT_SET, SURVIVAL
}
