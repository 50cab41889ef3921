// Stand-in for Minecraft (host).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_12516_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "item.trident.return"));
    public static final SoundEvent f_12347_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "item.shield.break"));
    public static final SoundEvent f_11871_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.experience_orb.pickup"));
}
