// Stand-in for Minecraft (host).
package net.minecraft.world.entity;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final UUID uuid;
    public Level level;
    public double x, y, z;
    public final List<Entity> passengers = new ArrayList<>();

    protected Entity(UUID uuid, Level level) {
        this.uuid = uuid;
        this.level = level;
    }

    public UUID m_20148_() { return uuid; }

    public Level m_9236_() { return level; }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Stream<Entity> m_20199_() { return Stream.concat(Stream.of(this), passengers.stream().flatMap(Entity::m_20199_)); }
}
