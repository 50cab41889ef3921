// Stand-in for Minecraft (host).
package net.minecraft.client.resources.sounds;

import java.util.Random;

import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    enum Attenuation { NONE }

    SoundSource m_8070_();

    static Random m_235150_() { return new Random(); }
}
