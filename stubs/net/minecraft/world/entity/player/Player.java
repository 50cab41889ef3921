// Stand-in for Minecraft (host).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    public boolean spectator;
    public boolean containerOpen;
    public Component actionBar;
    public final List<Component> chat = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();

    protected Player(Level level, GameProfile profile) {
        super(profile.getId(), level);
        this.profile = profile;
    }

    public Inventory m_150109_() { return inventory; }

    public GameProfile m_36316_() { return profile; }

    public boolean m_5833_() { return spectator; }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.f_35974_.get(inventory.selected);
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.ordinal());
        };
    }

    /**
     * In this stub the stack is only recorded and printed, unlike the game, which spawns it in the
     * world as an item entity.
     */
    public void m_7197_(ItemStack stack, boolean dropAround, boolean includeThrower) {
        dropped.add(stack);
        System.out.println(this + ": drops " + stack);
    }

    /** An action-bar text is printed only when it differs from the last one. */
    public void m_5661_(Component message, boolean overActionBar) {
        if (!overActionBar) {
            chat.add(message);
            System.out.println(this + ": chat " + message);
            return;
        }
        if (actionBar == null || !actionBar.toString().equals(message.toString())) {
            System.out.println(this + ": action bar " + message);
        }
        actionBar = message;
    }

    public void m_6915_() {
        containerOpen = false;
        System.out.println(this + ": container closed");
    }

    @Override
    public String toString() { return profile.getName(); }
}
