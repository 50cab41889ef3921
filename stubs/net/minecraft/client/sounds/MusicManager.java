// Stand-in for Minecraft (host).
package net.minecraft.client.sounds;

public final class MusicManager {
    public int stops;

    public void m_120186_() { stops++; }
}
