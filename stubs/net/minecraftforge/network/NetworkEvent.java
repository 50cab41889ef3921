// Stand-in for Forge (host).
package net.minecraftforge.network;

public final class NetworkEvent {
    public static final class Context {
        private boolean packetHandled;

        /**
         * Only records the flag; nothing here reads it.
         */
        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }
    }
}
