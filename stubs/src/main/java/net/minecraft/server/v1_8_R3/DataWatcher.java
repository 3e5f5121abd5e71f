// Stand-in for the Minecraft server's DataWatcher (v1_8_R3), so the 1.8 classes compile.
package net.minecraft.server.v1_8_R3;

public class DataWatcher {
	public DataWatcher(Entity entity) {
	}

	public void a(int index, Object value) {
	}
}
