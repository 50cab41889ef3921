/*
 * Filters a requested track by client settings: fight tracks pass only when combat is enabled, and
 * the terror track only when terror is enabled. Otherwise the result is NONE, so FIGHT_2 with
 * combat off gives NONE.
 */
package com.ixraren.chaoticcombat.network;

public final class MusicPolicy {

    private MusicPolicy() {}

    public static MusicTrack audibleTrack(MusicTrack requested, boolean combatEnabled, boolean terrorEnabled) {
        return switch (requested) {
            case FIGHT_1, FIGHT_2 -> combatEnabled ? requested : MusicTrack.NONE;
            case TERROR_RADIUS -> terrorEnabled ? requested : MusicTrack.NONE;
            case NONE -> MusicTrack.NONE;
        };
    }
}
