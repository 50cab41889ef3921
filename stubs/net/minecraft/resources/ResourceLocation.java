// Stand-in for Minecraft (host).
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() { return namespace + ":" + path; }
}
