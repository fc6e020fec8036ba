// Stand-in for Forge's NetworkEvent: the context a received packet is handled in.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        // The host's main thread is the one receiving, so the work runs now.
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /**
         * The flag is ignored here, unlike Forge.
         */
        public void setPacketHandled(boolean packetHandled) {}
    }
}
