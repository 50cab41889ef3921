/*
 * Adds up a rough strength score from two attributes, m_21233_, every equipment slot and the
 * f_35974_ list, plus optional compat scores. CombatEvents compares these scores to choose fight
 * music and to detect terror-radius threats. Only relative sizes matter, since every consumer
 * compares ratios.
 */
package com.ixraren.chaoticcombat;

import com.ixraren.chaoticcombat.compat.OptionalCompat;

import java.util.Locale;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;

/** Server-side player-strength estimate used for PvP music and terror radius logic. */
public final class StrengthCalculator {
    private StrengthCalculator() {
    }

    public static double strength(Player player) {
        // Each point of the two attributes is worth 3, and m_21233_ is added once.
        double score = player.m_21133_(Attributes.f_22281_) * 3.0
                + player.m_21133_(Attributes.f_22284_) * 3.0
                + player.m_21233_();
        for (var slot : EquipmentSlot.values()) score += itemStrength(player.m_6844_(slot));
        // Items in f_35974_ count at half weight, so an item worth 40 adds 20 here.
        for (var inventoryItem : player.m_150109_().f_35974_) score += itemStrength(inventoryItem) * 0.5;
        return score + OptionalCompat.curiosStrength(player) + OptionalCompat.pmmoStrength(player);
    }

    public static double itemStrength(ItemStack stack) {
        if (stack.m_41619_()) return 0.0;
        // When m_41793_ holds, each entry of m_41785_ adds 10.
        double score = stack.m_41793_() ? stack.m_41785_().size() * 10.0 : 0.0;
        if (stack.m_41720_() instanceof TieredItem weapon) score += weapon.m_43314_().m_6631_() * 10.0;
        if (stack.m_41720_() instanceof ArmorItem armor) {
            // Armor adds 5 per m_40404_ point and 10 per m_40405_ point.
            score += armor.m_40404_() * 5.0 + armor.m_40405_() * 10.0;
        }
        var tag = stack.m_41783_();
        // 10 is the compound tag type id
        if (tag != null && tag.m_128425_("affix_data", 10)) {
            var data = tag.m_128469_("affix_data");
            // Rarity is read only when affixes is present as a compound tag.
            if (data.m_128425_("affixes", 10)) {
                // Three affixes with rarity "Epic" give 3 * 25 + 60 = 135 from this block; an
                // unlisted rarity adds nothing.
                score += data.m_128469_("affixes").m_128431_().size() * 25.0;
                score += switch (data.m_128461_("rarity").toLowerCase(Locale.ROOT)) {
                    case "uncommon" -> 15.0;
                    case "rare" -> 35.0;
                    case "epic" -> 60.0;
                    case "legendary" -> 100.0;
                    default -> 0.0;
                };
            }
        }
        return score + OptionalCompat.spellStrength(stack);
    }
}
