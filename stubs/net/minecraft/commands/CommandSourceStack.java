// Stand-in for Minecraft (host): m_81373_ is the sender.
package net.minecraft.commands;

import net.minecraft.world.entity.Entity;

public record CommandSourceStack(Entity m_81373_) {
}
