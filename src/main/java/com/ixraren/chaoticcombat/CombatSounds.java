/*
 * Deferred registrations for three sound events under the mod namespace. ChaoticCombat attaches
 * SOUNDS to the mod bus, and the RegistryObject fields resolve only after the registry events have
 * run.
 */
package com.ixraren.chaoticcombat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class CombatSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ChaoticCombat.MOD_ID);
    public static final RegistryObject<SoundEvent> FIGHT_1 = register("fight1");
    public static final RegistryObject<SoundEvent> FIGHT_2 = register("fight2");
    public static final RegistryObject<SoundEvent> TERROR_RADIUS = register("terror_radius");

    private static RegistryObject<SoundEvent> register(String name) {
        // The supplier runs at registry time, and each event's id is the same as its registry
        // name.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(
                new ResourceLocation(ChaoticCombat.MOD_ID, name)));
    }

    private CombatSounds() {
    }
}
