// Stand-in for Forge (host).
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class EntityTeleportEvent extends Event {
    private final Entity entity;

    public EntityTeleportEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() { return entity; }

    public static class TeleportCommand extends EntityTeleportEvent {
        public TeleportCommand(Entity entity) { super(entity); }
    }

    public static class SpreadPlayersCommand extends EntityTeleportEvent {
        public SpreadPlayersCommand(Entity entity) { super(entity); }
    }
}
