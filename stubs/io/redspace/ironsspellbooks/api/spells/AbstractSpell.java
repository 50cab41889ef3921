// Stand-in for Iron's Spellbooks (optional mod).
package io.redspace.ironsspellbooks.api.spells;

public abstract class AbstractSpell {
    public abstract SpellRarity getRarity(int level);
}
