/*
 * Holds the single CombatState shared with CombatEvents, plus a read-only tag check and the red
 * message shown when a teleport is blocked.
 */
package com.ixraren.chaoticcombat;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Public combat-tag status API. */
public final class CombatStatus {
    /**
     * Package-private, so code outside this package can query tags but cannot change them.
     */
    static final CombatState STATE = new CombatState();

    private CombatStatus() {
    }

    public static boolean isTagged(ServerPlayer player) {
        return STATE.isTagged(player.m_20148_());
    }

    public static Component blockedMessage() {
        return Component.m_237115_("message.chaotic_combat.teleport_blocked").m_130940_(ChatFormatting.RED);
    }
}
