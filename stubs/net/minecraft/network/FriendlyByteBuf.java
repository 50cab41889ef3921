// Stand-in for Minecraft (host).
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        // In this stub the ordinal is written as one byte, unlike the game, which writes it as a
        // VarInt.
        written.write(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[written.toByteArray()[readIndex++]];
    }
}
