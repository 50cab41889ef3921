// Stand-in for Minecraft (host).
package net.minecraft.network.chat;

public interface Component {
    /** The text a player reads. */
    String getString();

    static MutableComponent m_237115_(String key) { return new MutableComponent(key); }

    static MutableComponent m_237110_(String key, Object... arguments) { return new MutableComponent(key, arguments); }
}
