// Stand-in for Forge's FMLClientSetupEvent: client setup, with work queued for the main thread.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
    // The host calls setup on its main thread, so the work runs now.
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
