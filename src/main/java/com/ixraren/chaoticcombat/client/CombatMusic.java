/*
 * Plays one looping combat track on the client, picked from the track the rest of the mod requests
 * and the player's client settings. setTrack stores the request, and refreshPreference turns it
 * into the audible track through MusicPolicy, stopping the current loop whenever that track
 * changes. At the end of each client tick, tick rebuilds and starts the loop if it is missing or
 * no longer running, checking at most once every 20 ticks. While a track is active, other
 * music-category sounds are dropped. Logout, a missing world or a failed player check clears the
 * request.
 */
package com.ixraren.chaoticcombat.client;

import com.ixraren.chaoticcombat.CombatClientConfig;
import com.ixraren.chaoticcombat.CombatSounds;
import com.ixraren.chaoticcombat.network.MusicPolicy;
import com.ixraren.chaoticcombat.network.MusicTrack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chaotic_combat", value = Dist.CLIENT)
public final class CombatMusic {
    /**
     * The track actually being played after policy is applied; requestedTrack below is the raw
     * last request.
     */
    private static MusicTrack track = MusicTrack.NONE;
    private static MusicTrack requestedTrack = MusicTrack.NONE;
    private static Loop sound;
    /**
     * Countdown between checks on the loop; zero or less means check on the next tick.
     */
    private static int retryTicks;

    private CombatMusic() {
    }

    public static void setTrack(MusicTrack next) {
        requestedTrack = next;
        refreshPreference();
    }

    private static void refreshPreference() {
        // A NONE request skips the policy call; any other request is passed to MusicPolicy with
        // the two client toggles, which decide the audible track.
        MusicTrack next = requestedTrack == MusicTrack.NONE ? MusicTrack.NONE
                : MusicPolicy.audibleTrack(requestedTrack, CombatClientConfig.COMBAT_MUSIC_ENABLED.get(),
                        CombatClientConfig.TERROR_RADIUS_AUDIO_ENABLED.get());
        // This runs every tick and on every played sound, so an unchanged track must return here
        // or the loop would restart constantly.
        if (track == next) {
            return;
        }
        stopSound();
        track = next;
        // Resetting to 0 makes the next tick's decrement give -1, so the new track starts at once
        // instead of after a delay.
        retryTicks = 0;
        if (next != MusicTrack.NONE) {
            Minecraft.m_91087_().m_91397_().m_120186_();
        }
    }

    @SubscribeEvent
    public static void tick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null || client.f_91073_ == null || !client.f_91074_.m_6084_()) {
            setTrack(MusicTrack.NONE);
            return;
        }
        refreshPreference();
        if (track == MusicTrack.NONE) {
            return;
        }

        // After a start, retryTicks is 20; the next 19 ticks decrement it to 19 down to 1 and
        // return, and the 20th tick reaches 0 and checks again.
        if (--retryTicks > 0) {
            return;
        }
        retryTicks = 20;
        if (sound == null || !client.m_91106_().m_120403_(sound)) {
            stopSound();
            SoundEvent eventSound = switch (track) {
                case FIGHT_1 -> CombatSounds.FIGHT_1.get();
                case FIGHT_2 -> CombatSounds.FIGHT_2.get();
                case TERROR_RADIUS -> CombatSounds.TERROR_RADIUS.get();
                // NONE has already returned above, so only a track missing from this switch
                // reaches the default.
                default -> throw new IllegalStateException("No music selected");
            };
            // The terror radius loop uses RECORDS rather than MUSIC, so it follows that volume
            // slider.
            SoundSource category = track == MusicTrack.TERROR_RADIUS ? SoundSource.RECORDS : SoundSource.MUSIC;
            sound = new Loop(eventSound, category);
            client.m_91106_().m_120367_(sound);
        }
    }

    @SubscribeEvent
    public static void preventMusicOverlap(PlaySoundEvent event) {
        refreshPreference();
        SoundInstance next = event.getSound();
        // Loop instances pass through so the mod's own tracks still play; any other MUSIC sound is
        // cancelled while a track is active.
        if (track != MusicTrack.NONE && next != null && next.m_8070_() == SoundSource.MUSIC && !(next instanceof Loop)) {
            event.setSound(null);
        }
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        setTrack(MusicTrack.NONE);
    }

    private static void stopSound() {
        if (sound != null) {
            // The loop is marked finished before the client is told to stop it, and the reference
            // is cleared so tick builds a fresh one.
            sound.finish();
            Minecraft.m_91087_().m_91106_().m_120399_(sound);
            sound = null;
        }
    }

    /**
     * Loop constructor fixes its playback fields itself rather than taking them from the sound
     * event; Attenuation.NONE keeps it from fading with distance.
     */
    private static final class Loop extends AbstractTickableSoundInstance {
        Loop(SoundEvent event, SoundSource category) {
            super(event, category, SoundInstance.m_235150_());
            this.f_119578_ = true;
            this.f_119579_ = 0;
            this.f_119573_ = 1.0F;
            this.f_119574_ = 1.0F;
            this.f_119582_ = true;
            this.f_119580_ = Attenuation.NONE;
        }

        @Override
        public void m_7788_() {
            // A fallback beside logout: the loop ends itself once there is no client player.
            if (Minecraft.m_91087_().f_91074_ == null) {
                this.m_119609_();
            }
        }

        /**
         * Lets the outer class call the ending method inherited from the base class.
         */
        void finish() {
            m_119609_();
        }
    }
}
