// Stand-in for Minecraft (host).
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.*;
import net.minecraft.world.level.Level;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public Level f_91073_;
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();

    public static Minecraft m_91087_() { return INSTANCE; }

    public SoundManager m_91106_() { return soundManager; }

    public MusicManager m_91397_() { return musicManager; }
}
