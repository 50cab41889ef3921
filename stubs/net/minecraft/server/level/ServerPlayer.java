// Stand-in for Minecraft (host).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Object> packets = new ArrayList<>();

    public ServerPlayer(Level level, GameProfile profile) {
        super(level, profile);
    }

    public void m_213846_(Component message) { m_5661_(message, false); }

    /**
     * In this stub the sound is only recorded and printed, unlike the game, which sends it to this
     * player's client.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
        System.out.println(this + ": hears " + sound);
    }
}
