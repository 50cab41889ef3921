// Stand-in for Iron's Spellbooks (optional mod).
package io.redspace.ironsspellbooks.api.spells;

public record SpellSlot(SpellData spellData) {
}
