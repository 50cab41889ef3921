/*
 * Scores a player from PMMO skill levels: combat level times 5 plus endurance level times 3, so
 * levels 10 and 4 give 62.
 */
package com.ixraren.chaoticcombat.compat;

import harmonised.pmmo.api.APIUtils;

import net.minecraft.world.entity.player.Player;

final class PmmoCompat {
    static double strength(Player player) {
        return APIUtils.getLevel("combat", player) * 5.0 + APIUtils.getLevel("endurance", player) * 3.0;
    }
}
