// Stand-in for Minecraft (host).
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final int defense;
    private final float toughness;

    public ArmorItem(int defense, float toughness) {
        this.defense = defense;
        this.toughness = toughness;
    }

    public int m_40404_() { return defense; }

    public float m_40405_() { return toughness; }
}
