// Stand-in for Minecraft (host).
package net.minecraft.client.sounds;

import java.util.*;

import net.minecraft.client.resources.sounds.*;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;

public final class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();

    /** Plays what the PlaySoundEvent holds after it is posted; nothing when that is null. */
    public void m_120367_(SoundInstance sound) {
        var event = new PlaySoundEvent(sound);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getSound() == null) return;
        playing.add(event.getSound());
        System.out.println("client: plays " + event.getSound());
    }

    public void m_120399_(SoundInstance sound) {
        if (playing.remove(sound)) System.out.println("client: stops " + sound);
    }

    public boolean m_120403_(SoundInstance sound) { return playing.contains(sound); }

    /** The host's sound tick: ticks the playing tickable sounds and drops the stopped ones. */
    public void tick() {
        for (var sound : List.copyOf(playing)) {
            if (!(sound instanceof AbstractTickableSoundInstance tickable)) continue;
            tickable.m_7788_();
            if (tickable.isStopped()) m_120399_(sound);
        }
    }
}
