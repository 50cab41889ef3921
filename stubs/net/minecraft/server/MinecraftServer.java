// Stand-in for Minecraft (host).
package net.minecraft.server;

import java.util.ArrayList;

import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList(new ArrayList<>());

    public PlayerList m_6846_() { return playerList; }
}
