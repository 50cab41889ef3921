/*
 * Per-player countdown keyed by UUID. tag resets the count to TIMEOUT_TICKS and tick decrements
 * it, and the entry is removed when the count would reach zero, so a missing key means untagged.
 */
package com.ixraren.chaoticcombat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class CombatState {
    private final Map<UUID, Integer> timers = new HashMap<>();

    public void tag(UUID player) {
        // Tagging again resets the count instead of adding to it, so repeated hits never push it
        // past 600.
        timers.put(player, CombatRules.TIMEOUT_TICKS);
    }

    public boolean isTagged(UUID player) { return remaining(player) > 0; }

    public int remaining(UUID player) { return timers.getOrDefault(player, 0); }

    /** @return true only when this tick ends a combat that had actually been active. */
    public boolean tick(UUID player) {
        int time = remaining(player);
        if (time <= 0) return false;
        // Removed at 1 instead of being stored as 0, so isTagged turns false on this same call and
        // remaining reads 0.
        if (time == 1) {
            clear(player);
            return true;
        }
        timers.put(player, time - 1);
        return false;
    }

    public void clear(UUID player) { timers.remove(player); }

    public void clearAll() { timers.clear(); }
}
