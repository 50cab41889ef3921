// Stand-in for Forge (host).
package net.minecraftforge.fml.config;

public final class ModConfig {
    /**
     * Forge also has COMMON.
     */
    public enum Type { CLIENT, SERVER }
}
