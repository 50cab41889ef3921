/*
 * Server config with one list of teleport command roots that CombatEvents checks while a player is
 * tagged, seeded from DEFAULT_BLOCKED_COMMANDS.
 */
package com.ixraren.chaoticcombat;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class CombatConfig {
    public static final List<String> DEFAULT_BLOCKED_COMMANDS = List.of(
            "tp", "teleport", "spreadplayers", "tpa", "tpahere", "tpask", "tpaccept", "tpyes", "tphere", "tpall",
            "tpr", "rtp", "randomtp", "randomteleport", "warp", "warps", "home", "homes",
            "spawn", "back", "playerspawn", "teleport_last", "jump", "top");
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLOCKED_COMMANDS;

    static {
        var builder = new ForgeConfigSpec.Builder();
        // The list may be empty, which blocks no command. The validator accepts only strings of
        // lowercase letters, digits, underscores and hyphens, so "Home" or "ess:home" is rejected.
        // Bare roots are enough because CombatRules.isBlockedCommand lowercases the root and
        // strips any namespace before the lookup.
        BLOCKED_COMMANDS = builder.comment(
                "Teleport command roots blocked while the sender is tagged (including namespaced aliases).",
                "Add aliases used by your server. This does not block arbitrary mod teleport APIs or items.")
                .defineListAllowEmpty("blockedTeleportCommands", DEFAULT_BLOCKED_COMMANDS,
                        value -> value instanceof String name && name.matches("[a-z0-9_-]+"));
        SPEC = builder.build();
    }

    private CombatConfig() {
    }
}
