// Stand-in for Iron's Spellbooks (optional mod).
package io.redspace.ironsspellbooks.api.spells;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public interface ISpellContainer {
    /**
     * Spells are held in a map keyed by the stack, not in its NBT as Iron's Spellbooks does.
     */
    Map<ItemStack, List<SpellSlot>> HELD = new WeakHashMap<>();

    List<SpellSlot> getActiveSpells();

    static boolean isSpellContainer(ItemStack stack) { return HELD.containsKey(stack); }

    static ISpellContainer get(ItemStack stack) {
        var slots = HELD.get(stack);
        return slots == null ? null : () -> List.copyOf(slots);
    }

    static void addSpell(ItemStack stack, AbstractSpell spell, int level) {
        HELD.computeIfAbsent(stack, key -> new ArrayList<>()).add(new SpellSlot(new SpellData(spell, level)));
    }
}
