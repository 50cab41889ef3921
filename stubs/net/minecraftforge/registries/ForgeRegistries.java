// Stand-in for Forge (host).
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>();

    /** Entries by id. */
    public static final class IForgeRegistry<V> {
        private final Map<ResourceLocation, V> entries = new HashMap<>();

        void register(ResourceLocation id, V value) { entries.put(id, value); }

        public V getValue(ResourceLocation id) { return entries.get(id); }
    }
}
