// Stand-in for FTB Essentials (optional mod).
package dev.ftb.mods.ftbessentials.api.event;

import dev.architectury.event.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public interface TeleportEvent {
    Event<TeleportEvent> TELEPORT = new Event<>();

    CompoundEventResult<Component> teleport(ServerPlayer player);
}
