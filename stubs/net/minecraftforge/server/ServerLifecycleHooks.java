// Stand-in for Forge (host).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.*;

public final class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    public static void handleServerStarted(MinecraftServer server) {
        currentServer = server;
        // Unlike Forge, the started event carries no server.
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    public static void handleServerStopping(MinecraftServer server) {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        currentServer = null;
    }
}
