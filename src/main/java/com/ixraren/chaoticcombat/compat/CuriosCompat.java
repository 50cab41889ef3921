/*
 * Reads and empties a player's Curios slots. strength adds StrengthCalculator.itemStrength for
 * every regular slot stack across all curio types, skipping cosmetic slots. dropAll first copies
 * every non-empty regular and cosmetic stack, then clears each recorded slot and passes the copy
 * to the player's drop call.
 */
package com.ixraren.chaoticcombat.compat;

import com.ixraren.chaoticcombat.StrengthCalculator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

final class CuriosCompat {
    static double strength(Player player) {
        // A one-element array because the lambda cannot reassign a local variable.
        double[] total = {0.0};
        CuriosApi.getCuriosInventory(player).ifPresent(inventory ->
                inventory.getCurios().values().forEach(slot -> {
                    IDynamicStackHandler stacks = slot.getStacks();
                    for (int i = 0; i < stacks.getSlots(); i++) {
                        total[0] += StrengthCalculator.itemStrength(stacks.getStackInSlot(i));
                    }
                }));
        return total[0];
    }

    static void dropAll(ServerPlayer player) {
        CuriosApi.getCuriosInventory(player).ifPresent(inventory -> {
            // All drops are gathered before any slot is cleared, so the walk over the curios map
            // finishes before its handlers change.
            List<SlotDrop> drops = new ArrayList<>();
            inventory.getCurios().values().forEach(slot -> {
                collect(slot.getStacks(), drops);
                collect(slot.getCosmeticStacks(), drops);
            });
            for (SlotDrop drop : drops) {
                drop.handler().setStackInSlot(drop.slot(), ItemStack.f_41583_);
                player.m_7197_(drop.stack(), true, false);
            }
        });
    }

    private static void collect(IItemHandlerModifiable handler, List<SlotDrop> drops) {
        for (int i = 0; i < handler.getSlots(); i++) {
            if (!handler.getStackInSlot(i).m_41619_()) {
                // The stack is copied so the dropped item is separate from whatever the handler
                // held.
                drops.add(new SlotDrop(handler, i, handler.getStackInSlot(i).m_41777_()));
            }
        }
    }

    /**
     * Records the handler and slot index so the slot can be emptied after collection.
     */
    private record SlotDrop(IItemHandlerModifiable handler, int slot, ItemStack stack) {
    }
}
