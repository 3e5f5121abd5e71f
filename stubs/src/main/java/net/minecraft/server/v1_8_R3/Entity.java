// Stand-in for the Minecraft server's Entity (v1_8_R3).
package net.minecraft.server.v1_8_R3;

public class Entity {
}
