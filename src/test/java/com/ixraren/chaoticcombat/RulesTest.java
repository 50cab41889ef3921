/*
 * Checks the pure rule functions at the edges of their ranges, with no host or events.
 */
package com.ixraren.chaoticcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixraren.chaoticcombat.network.MusicPolicy;
import com.ixraren.chaoticcombat.network.MusicTrack;

import java.util.List;

import org.junit.jupiter.api.Test;

class RulesTest {
    @Test
    void combatRulesHoldTheirBounds() {
        // 150 against 100 is not a threat but 151 is, and a third argument of 100 still counts
        // while 100.01 does not; seconds round up, with zero or less giving 0, and command
        // matching ignores case and namespace.
        assertFalse(CombatRules.intenseMusic(100, 200));
        assertTrue(CombatRules.intenseMusic(201, 100));
        assertFalse(CombatRules.isThreat(100, 150, 0));
        assertTrue(CombatRules.isThreat(100, 151, 100));
        assertFalse(CombatRules.isThreat(100, 151, 100.01));
        assertEquals(List.of(0, 0, 1, 1, 2), List.of(-5, 0, 1, 20, 21).stream().map(CombatRules::secondsRemaining).toList());
        assertTrue(CombatRules.isBlockedCommand("Foo:Home", List.of("home")));
    }

    @Test
    void eachTrackIsAudibleOnlyWithItsToggle() {
        assertEquals(MusicTrack.FIGHT_1, MusicPolicy.audibleTrack(MusicTrack.FIGHT_1, true, false));
        assertEquals(MusicTrack.NONE, MusicPolicy.audibleTrack(MusicTrack.FIGHT_2, false, true));
        assertEquals(MusicTrack.TERROR_RADIUS, MusicPolicy.audibleTrack(MusicTrack.TERROR_RADIUS, false, true));
        assertEquals(MusicTrack.NONE, MusicPolicy.audibleTrack(MusicTrack.TERROR_RADIUS, true, false));
    }
}
