// Stand-in for Minecraft (host): f_22281_ is attack damage, f_22284_ armour.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22281_ = new Attribute(1.0);
    public static final Attribute f_22284_ = new Attribute(0.0);

    public record Attribute(double defaultValue) {
    }
}
