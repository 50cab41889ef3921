/*
 * Fixed rules with no game state: tag length, music and threat ratios, tick-to-second rounding and
 * command-root matching.
 */
package com.ixraren.chaoticcombat;

import java.util.Collection;
import java.util.Locale;

public final class CombatRules {
    /**
     * 600 ticks, which is 30 seconds at 20 ticks per second.
     */
    public static final int TIMEOUT_TICKS = 30 * 20;
    public static final double INTENSE_MUSIC_RATIO = 2.0;
    public static final double TERROR_STRENGTH_RATIO = 1.5;
    public static final double TERROR_RADIUS = 10.0;

    private CombatRules() {
    }

    public static boolean intenseMusic(double first, double second) {
        return first > second * INTENSE_MUSIC_RATIO || second > first * INTENSE_MUSIC_RATIO;
    }

    public static boolean isThreat(double observer, double other, double distanceSquared) {
        // The radius is squared so the caller's squared distance can be compared directly: 10
        // blocks gives 100.
        return distanceSquared <= TERROR_RADIUS * TERROR_RADIUS && other > observer * TERROR_STRENGTH_RATIO;
    }

    public static int secondsRemaining(int ticks) {
        // Ceiling division: 21 ticks gives (21 + 19) / 20 = 2, and any negative input gives 0.
        return (Math.max(0, ticks) + 19) / 20;
    }

    public static boolean isBlockedCommand(String root, Collection<? extends String> blocked) {
        String name = root.toLowerCase(Locale.ROOT);
        int colon = name.indexOf(':');
        // Text after the first colon is kept, so minecraft:tp matches tp.
        if (colon >= 0) name = name.substring(colon + 1);
        return blocked.contains(name);
    }
}
