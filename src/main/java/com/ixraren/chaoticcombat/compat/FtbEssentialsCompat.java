/*
 * Registers an FTB Essentials teleport listener that interrupts teleports of combat-tagged
 * players, with the blocked message, and lets every other teleport pass.
 */
package com.ixraren.chaoticcombat.compat;

import com.ixraren.chaoticcombat.CombatStatus;

import dev.architectury.event.CompoundEventResult;
import dev.ftb.mods.ftbessentials.api.event.TeleportEvent;

final class FtbEssentialsCompat {
    static void register() {
        TeleportEvent.TELEPORT.register(player -> CombatStatus.isTagged(player)
                ? CompoundEventResult.interruptFalse(CombatStatus.blockedMessage())
                : CompoundEventResult.pass());
    }
}
