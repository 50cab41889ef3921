/*
 * Cancels a Waystones teleport when any travelling player is combat-tagged, and tells each tagged
 * player why.
 */
package com.ixraren.chaoticcombat.compat;

import com.ixraren.chaoticcombat.CombatStatus;

import java.util.stream.Stream;

import net.blay09.mods.balm.api.Balm;
import net.blay09.mods.balm.api.event.EventPriority;
import net.blay09.mods.waystones.api.WaystoneTeleportEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

final class WaystonesCompat {
    static void register() {
        // Registered at lowest priority.
        Balm.getEvents().onEvent(WaystoneTeleportEvent.Pre.class, event -> {
            var context = event.getContext();
            // The main entity and the additional entities are each expanded through the entity
            // stream method, then deduplicated, so a player reached twice is messaged once.
            Stream.concat(Stream.of(context.getEntity()), context.getAdditionalEntities().stream())
                    .flatMap(Entity::m_20199_)
                    .distinct()
                    .filter(ServerPlayer.class::isInstance)
                    .map(ServerPlayer.class::cast)
                    .filter(CombatStatus::isTagged)
                    .forEach(player -> {
                        // Cancelling repeats harmlessly for several tagged players, but each of
                        // them receives the blocked message.
                        event.setCanceled(true);
                        player.m_5661_(CombatStatus.blockedMessage(), false);
                    });
        }, EventPriority.Lowest);
    }
}
