// Stand-in for Minecraft (host): m_11314_ is the players online.
package net.minecraft.server.players;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public record PlayerList(List<ServerPlayer> m_11314_) {
}
