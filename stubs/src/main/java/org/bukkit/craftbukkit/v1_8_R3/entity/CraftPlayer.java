// Stand-in for CraftBukkit's CraftPlayer (v1_8_R3), so the 1.8 classes compile; the 1.12 stand-in server never makes one.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityPlayer;

public abstract class CraftPlayer {
	public abstract EntityPlayer getHandle();
}
