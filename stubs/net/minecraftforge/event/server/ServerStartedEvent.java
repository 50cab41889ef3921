// Stand-in for Forge (host).
package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

public class ServerStartedEvent extends Event {
}
