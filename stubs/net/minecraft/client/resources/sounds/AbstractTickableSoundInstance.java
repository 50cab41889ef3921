// Stand-in for Minecraft (host).
package net.minecraft.client.resources.sounds;

import java.util.Random;

import net.minecraft.sounds.*;

public abstract class AbstractTickableSoundInstance extends AbstractSoundInstance {
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, Random random) {
        super(sound, source, random);
    }

    public abstract void m_7788_();

    public boolean isStopped() { return stopped; }

    protected final void m_119609_() { stopped = true; }
}
