// Stand-in for Minecraft (host).
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.entity.ai.attributes.Attributes.Attribute;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public final Map<Attribute, Double> attributes = new HashMap<>();
    public float maxHealth = 20f, health = 20f;

    protected LivingEntity(UUID uuid, Level level) {
        super(uuid, level);
    }

    public double m_21133_(Attribute attribute) { return attributes.getOrDefault(attribute, attribute.defaultValue()); }

    public float m_21233_() { return maxHealth; }

    public boolean m_6084_() { return health > 0f; }

    public void m_21153_(float health) {
        this.health = Math.max(0f, Math.min(health, maxHealth));
        System.out.println(this + ": health " + this.health);
    }
}
