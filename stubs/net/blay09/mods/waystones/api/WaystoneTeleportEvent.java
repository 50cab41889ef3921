// Stand-in for Waystones (optional mod): Pre is fired before a teleport and may cancel it.
package net.blay09.mods.waystones.api;

import java.util.List;

import net.minecraft.world.entity.Entity;

public class WaystoneTeleportEvent {
    public static class Pre extends WaystoneTeleportEvent {
        private final Context context;
        private boolean canceled;

        public Pre(Context context) {
            this.context = context;
        }

        public Context getContext() { return context; }

        public boolean isCanceled() { return canceled; }

        public void setCanceled(boolean canceled) { this.canceled = canceled; }
    }

    /** The teleporting entity and the others that go along. */
    public record Context(Entity getEntity, List<Entity> getAdditionalEntities) {
    }
}
