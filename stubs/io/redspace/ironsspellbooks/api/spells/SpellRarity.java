// Stand-in for Iron's Spellbooks (optional mod).
package io.redspace.ironsspellbooks.api.spells;

public enum SpellRarity { COMMON, UNCOMMON, RARE, EPIC, LEGENDARY }
