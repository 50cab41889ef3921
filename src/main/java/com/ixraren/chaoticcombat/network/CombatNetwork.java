/*
 * Carries music-track choices from the server to a single player's client. register must run
 * before send. The client decodes each packet and hands the track to musicReceiver on the main
 * thread. Until setMusicReceiver is called, the receiver is a no-op, so tracks that arrive earlier
 * are dropped.
 */
package com.ixraren.chaoticcombat.network;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class CombatNetwork {

    private static final String VERSION = "1";
    private static Consumer<MusicTrack> musicReceiver = track -> {};

    /**
     * Both acceptance checks require exactly VERSION, so a peer reporting any other version string
     * fails the channel check.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("chaotic_combat", "music"),
            () -> VERSION,
            version -> VERSION.equals(version),
            version -> VERSION.equals(version));

    private CombatNetwork() {}

    public static void setMusicReceiver(Consumer<MusicTrack> receiver) {
        musicReceiver = receiver;
    }

    public static void register() {
        // Discriminator 0 identifies this packet on the channel. The encoder and decoder must
        // write and read the same data in the same order.
        CHANNEL.messageBuilder(MusicPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder((packet, buffer) -> buffer.m_130068_(packet.track()))
                .decoder(buffer -> new MusicPacket(buffer.m_130066_(MusicTrack.class)))
                .consumerMainThread(CombatNetwork::handle)
                .add();
    }

    public static void send(ServerPlayer player, MusicTrack track) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MusicPacket(track));
    }

    private static void handle(MusicPacket packet, Supplier<NetworkEvent.Context> context) {
        musicReceiver.accept(packet.track());
        // Marking the packet handled follows the receiver call; if the receiver throws, this line
        // is not reached.
        context.get().setPacketHandled(true);
    }

    private record MusicPacket(MusicTrack track) {
    }
}
