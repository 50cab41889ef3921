// Stand-in for Curios (optional mod): a curios inventory per entity.
package top.theillusivec4.curios.api;

import java.util.*;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;

import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public final class CuriosApi {
    private static final Map<LivingEntity, Inventory> INVENTORIES = new WeakHashMap<>();

    public static LazyOptional<Inventory> getCuriosInventory(LivingEntity entity) {
        // Every entity gets one, starting empty.
        var inventory = INVENTORIES.computeIfAbsent(entity, key -> new Inventory(new LinkedHashMap<>()));
        return LazyOptional.of(() -> inventory);
    }

    /** Slot type to its stacks. */
    public record Inventory(Map<String, ICurioStacksHandler> getCurios) {
    }
}
