// Stand-in for Forge (host).
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries.IForgeRegistry;

public final class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modId;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        var id = new ResourceLocation(modId, name);
        var object = new RegistryObject<I>(id);
        entries.add(() -> registry.register(id, object.value = supplier.get()));
        return object;
    }

    /**
     * Entries run on any RegisterEvent, not only on the event for this registry, and nothing is
     * added before that event.
     */
    public void register(IEventBus bus) { bus.addListener((RegisterEvent event) -> entries.forEach(Runnable::run)); }
}
