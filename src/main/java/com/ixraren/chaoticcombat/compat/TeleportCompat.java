/*
 * Registers teleport blocking at common setup for FTB Essentials and Waystones, each only if that
 * mod is loaded. The work runs through enqueueWork, so it happens on the main setup thread after
 * the parallel setup stage.
 */
package com.ixraren.chaoticcombat.compat;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public final class TeleportCompat {
    private TeleportCompat() {
    }

    public static void setup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            if (ModList.get().isLoaded("ftbessentials")) {
                FtbEssentialsCompat.register();
            }
            if (ModList.get().isLoaded("waystones")) {
                WaystonesCompat.register();
            }
        });
    }
}
