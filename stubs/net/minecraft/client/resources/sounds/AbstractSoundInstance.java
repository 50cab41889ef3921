// Stand-in for Minecraft (host).
package net.minecraft.client.resources.sounds;

import java.util.Random;

import net.minecraft.sounds.*;

public abstract class AbstractSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    private final SoundSource source;
    protected float f_119573_ = 1f, f_119574_ = 1f;
    protected boolean f_119578_;
    protected int f_119579_;
    protected Attenuation f_119580_;
    protected boolean f_119582_;

    /**
     * The random argument is ignored in this stub, unlike the game, which keeps it to resolve the
     * sound later.
     */
    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, Random random) {
        this.sound = sound;
        this.source = source;
    }

    @Override
    public SoundSource m_8070_() { return source; }

    @Override
    public String toString() { return sound + " on " + source + (f_119578_ ? ", looping" : ""); }
}
