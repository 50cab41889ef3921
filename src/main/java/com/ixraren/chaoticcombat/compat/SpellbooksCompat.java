/*
 * Scores an item by the active spells it holds; non-containers and a null container score 0.0.
 */
package com.ixraren.chaoticcombat.compat;

import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;

import net.minecraft.world.item.ItemStack;

final class SpellbooksCompat {
    static double strength(ItemStack stack) {
        if (!ISpellContainer.isSpellContainer(stack)) {
            return 0.0;
        }
        var container = ISpellContainer.get(stack);
        if (container == null) {
            return 0.0;
        }
        double total = 0.0;
        for (SpellSlot slot : container.getActiveSpells()) {
            int level = slot.spellData().getLevel();
            int rarity = slot.spellData().getSpell().getRarity(level).ordinal();
            // Rarity is taken for the spell's current level; a level 3 spell with rarity ordinal 2
            // adds 24 + 30 = 54.
            total += level * 8.0 + rarity * 15.0;
        }
        return total;
    }
}
