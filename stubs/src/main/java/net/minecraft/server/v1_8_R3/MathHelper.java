// Stand-in for the Minecraft server's MathHelper (v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class MathHelper {
	public static int floor(double d) {
		return (int) Math.floor(d);
	}
}
