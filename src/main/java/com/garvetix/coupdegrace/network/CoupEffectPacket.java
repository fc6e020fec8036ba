/*
 * Carries an effect duration and peak alpha from server to client, then hands them to the overlay
 * renderer on arrival.
 */
package com.garvetix.coupdegrace.network;

import com.garvetix.coupdegrace.client.CoupOverlayRenderer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CoupEffectPacket {
    private final int duration;
    private final float peakAlpha;

    public CoupEffectPacket(int duration, float peakAlpha) {
        this.duration = duration;
        this.peakAlpha = peakAlpha;
    }
    /**
     * Reads an int then a float, the same order toBytes writes them; any mismatch corrupts both
     * values.
     */
    public CoupEffectPacket(FriendlyByteBuf buf) {
        this.duration = buf.readInt();
        this.peakAlpha = buf.readFloat();
    }   
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.duration);
        buf.writeFloat(this.peakAlpha);
    }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // enqueueWork defers the renderer call to the main thread rather than the network thread.
        ctx.enqueueWork(() -> CoupOverlayRenderer.triggerEffect(this.duration, this.peakAlpha));
        ctx.setPacketHandled(true);
    }

}
