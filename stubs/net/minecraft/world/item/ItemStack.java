// Stand-in for Minecraft (host).
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private CompoundTag tag;
    private final List<CompoundTag> enchantments = new ArrayList<>();

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean m_41619_() { return item == null; }

    public boolean m_41793_() { return !enchantments.isEmpty(); }

    public List<CompoundTag> m_41785_() { return enchantments; }

    public Item m_41720_() { return item; }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() {
        var copy = new ItemStack(item);
        // In this stub the copy shares this tag object, unlike the game, which gives the copy its
        // own copy of the tag.
        copy.tag = tag;
        copy.enchantments.addAll(enchantments);
        return copy;
    }

    @Override
    public String toString() { return String.valueOf(item); }
}
