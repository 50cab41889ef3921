/*
 * Mod entry point that wires everything together at construction. Sound registrations and the
 * TeleportCompat setup listener go on the mod event bus, and the server and client config specs
 * are registered. Networking is set up, and one CombatEvents instance joins the Forge game bus so
 * it receives combat, tick, command and lifecycle events.
 */
package com.ixraren.chaoticcombat;

import com.ixraren.chaoticcombat.client.CombatMusic;
import com.ixraren.chaoticcombat.compat.TeleportCompat;
import com.ixraren.chaoticcombat.network.CombatNetwork;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(ChaoticCombat.MOD_ID)
public final class ChaoticCombat {
    public static final String MOD_ID = "chaotic_combat";

    public ChaoticCombat() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        CombatSounds.SOUNDS.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, CombatConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, CombatClientConfig.SPEC);
        // TeleportCompat.setup runs later, when the mod bus fires the event type its parameter
        // names.
        bus.addListener(TeleportCompat::setup);
        CombatNetwork.register();
        // Only a client plays the music; the method reference is not resolved on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) CombatNetwork.setMusicReceiver(CombatMusic::setTrack);
        // One CombatEvents instance holds all per-player music and warning state, so registering a
        // second one would run every handler twice.
        MinecraftForge.EVENT_BUS.register(new CombatEvents());
    }
}
