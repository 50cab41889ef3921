// Stand-in for Iron's Spellbooks (optional mod).
package io.redspace.ironsspellbooks.api.spells;

public record SpellData(AbstractSpell getSpell, int getLevel) {
}
