// Stand-in for Minecraft (host).
package net.minecraft.world.level;

public class Level {
}
