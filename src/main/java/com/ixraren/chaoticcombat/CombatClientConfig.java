/*
 * Declares the client config with two toggles, combat music and terror radius audio, both
 * defaulting to true; the static block defines them in order and then builds the SPEC that
 * ChaoticCombat registers as CLIENT config.
 */
package com.ixraren.chaoticcombat;

import net.minecraftforge.common.ForgeConfigSpec;

public final class CombatClientConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue COMBAT_MUSIC_ENABLED;
    public static final ForgeConfigSpec.BooleanValue TERROR_RADIUS_AUDIO_ENABLED;

    static {
        var builder = new ForgeConfigSpec.Builder();
        COMBAT_MUSIC_ENABLED = builder
                .comment("Play PvP combat music on this client. Set false to mute it.")
                .define("combatMusicEnabled", true);
        TERROR_RADIUS_AUDIO_ENABLED = builder
                .comment("Play terror radius audio on this client. Set false to mute it.")
                .define("terrorRadiusAudioEnabled", true);
        // build() must come after every define call, since values defined afterwards would not be
        // part of SPEC.
        SPEC = builder.build();
    }

    private CombatClientConfig() {
    }
}
