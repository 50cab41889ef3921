/*
 * Entry point for optional mod integrations. Each method checks ModList before touching a compat
 * class, so classes that use another mod's API are reached only when that mod is loaded. A
 * LinkageError or RuntimeException from the integration makes a strength method return 0.0 and
 * warn once per integration key. A failed Curios drop is logged as an error on every failure.
 */
package com.ixraren.chaoticcombat.compat;

import com.mojang.logging.LogUtils;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import org.slf4j.Logger;

public final class OptionalCompat {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Integration keys already warned about; add returns false on repeats, so each key logs one
     * warning.
     */
    private static final Set<String> WARNED = new HashSet<>();

    private OptionalCompat() {
    }

    public static double curiosStrength(Player player) {
        if (!ModList.get().isLoaded("curios")) {
            return 0.0;
        }
        try {
            return CuriosCompat.strength(player);
        } catch (LinkageError | RuntimeException error) {
            warn("curios-strength", error);
            return 0.0;
        }
    }

    public static double pmmoStrength(Player player) {
        if (!ModList.get().isLoaded("pmmo")) {
            return 0.0;
        }
        try {
            return PmmoCompat.strength(player);
        } catch (LinkageError | RuntimeException error) {
            warn("pmmo", error);
            return 0.0;
        }
    }

    public static double spellStrength(ItemStack stack) {
        if (!ModList.get().isLoaded("irons_spellbooks")) {
            return 0.0;
        }
        try {
            return SpellbooksCompat.strength(stack);
        } catch (LinkageError | RuntimeException error) {
            warn("irons_spellbooks", error);
            return 0.0;
        }
    }

    public static void dropCurios(ServerPlayer player) {
        if (!ModList.get().isLoaded("curios")) {
            return;
        }
        try {
            CuriosCompat.dropAll(player);
        } catch (LinkageError | RuntimeException error) {
            // Unlike strength errors, this is logged every time, with the player's name.
            LOGGER.error("Failed to drop Curios for {} during combat logout", player.m_36316_().getName(), error);
        }
    }

    private static void warn(String integration, Throwable error) {
        if (WARNED.add(integration)) {
            LOGGER.warn("Chaotic Combat could not read {} strength; using the other contributions", integration, error);
        }
    }
}
