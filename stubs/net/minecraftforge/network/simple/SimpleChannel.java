// Stand-in for Forge (host).
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.*;

public final class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    /**
     * Ignores index and direction; add() keys the builder by message class.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(type);
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        var player = target.player();
        player.packets.add(message);
        System.out.println(player + " <- " + message);
        var local = Minecraft.m_91087_().f_91074_;
        // Delivery happens only here, at once and on this thread, when the local f_91074_ matches
        // the target by m_20148_.
        if (local != null && local.m_20148_().equals(player.m_20148_())) messages.get(message.getClass()).handle(message);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type) {
            this.type = type;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() { messages.put(type, this); }

        private void handle(Object message) {
            var buffer = new FriendlyByteBuf();
            encoder.accept(type.cast(message), buffer);
            var context = new NetworkEvent.Context();
            consumer.accept(decoder.apply(buffer), () -> context);
        }
    }
}
