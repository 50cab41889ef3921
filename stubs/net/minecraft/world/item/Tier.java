// Stand-in for Minecraft (host).
package net.minecraft.world.item;

public interface Tier {
    int m_6631_();
}
