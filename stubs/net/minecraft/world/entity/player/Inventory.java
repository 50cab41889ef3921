// Stand-in for Minecraft (host).
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public final class Inventory {
    public final List<ItemStack> f_35974_ = stacks(36), armor = stacks(4), offhand = stacks(1);
    /** The main-hand slot among the first nine. */
    public int selected;
    private final Player player;

    Inventory(Player player) {
        this.player = player;
    }

    private static List<ItemStack> stacks(int size) { return new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_)); }

    public void m_36071_() {
        for (var stacks : List.of(f_35974_, armor, offhand)) {
            for (int i = 0; i < stacks.size(); i++) {
                if (!stacks.get(i).m_41619_()) player.m_7197_(stacks.set(i, ItemStack.f_41583_), true, false);
            }
        }
    }

    public void m_6211_() {
        for (var stacks : List.of(f_35974_, armor, offhand)) Collections.fill(stacks, ItemStack.f_41583_);
    }
}
