/*
 * Tracks the server can request; MusicPolicy maps disabled ones to NONE.
 */
package com.ixraren.chaoticcombat.network;

public enum MusicTrack {
    NONE,
    FIGHT_1,
    FIGHT_2,
    TERROR_RADIUS
}
