// Stand-in for the Minecraft server's Entity (v1_12_R1).
package net.minecraft.server.v1_12_R1;

public class Entity {
}
