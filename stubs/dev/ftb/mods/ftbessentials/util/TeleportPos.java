// Stand-in for FTB Essentials (optional mod): asks TeleportEvent first, then moves the player.
package dev.ftb.mods.ftbessentials.util;

import dev.ftb.mods.ftbessentials.api.event.TeleportEvent;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record TeleportPos(double x, double y, double z) {
    public TeleportResult teleport(ServerPlayer player) {
        for (var listener : TeleportEvent.TELEPORT.listeners()) {
            var result = listener.teleport(player);
            if (result.interruptsFurtherEvaluation()) return TeleportResult.failed(result.object());
        }
        // Sets coordinates only, with no dimension, unlike FTB Essentials, whose positions carry
        // one.
        player.x = x;
        player.y = y;
        player.z = z;
        return TeleportResult.SUCCESS;
    }

    public record TeleportResult(boolean isSuccess, Component message) {
        public static final TeleportResult SUCCESS = new TeleportResult(true, null);

        public static TeleportResult failed(Component message) { return new TeleportResult(false, message); }
    }
}
