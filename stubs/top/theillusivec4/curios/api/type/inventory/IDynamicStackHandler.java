// Stand-in for Curios (optional mod).
package top.theillusivec4.curios.api.type.inventory;

import java.util.*;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public interface IDynamicStackHandler extends IItemHandlerModifiable {
    /**
     * Not part of Curios: builds a fixed-size list with every slot holding f_41583_.
     */
    static IDynamicStackHandler of(int slots) {
        var stacks = new ArrayList<>(Collections.nCopies(slots, ItemStack.f_41583_));
        return new IDynamicStackHandler() {
            @Override
            public int getSlots() { return stacks.size(); }

            @Override
            public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

            @Override
            public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }
        };
    }
}
