/*
 * Owns the mod's one network channel, registers the effect packet on it, and sends packets to a
 * single player. register must be called before sendToPlayer, or the channel cannot encode
 * CoupEffectPacket.
 */
package com.garvetix.coupdegrace.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class CoupNetworkManager {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Client and server each accept a peer only if it reports exactly the same protocol string, so
     * changing it breaks compatibility with the old value.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        ResourceLocation.fromNamespaceAndPath("coupdegrace", "main_channel"),
        () -> PROTOCOL_VERSION, 
        PROTOCOL_VERSION::equals, 
        PROTOCOL_VERSION::equals   
    );

    public static void register() {
        // Discriminator 0 identifies this packet type on the channel, so each added type needs its
        // own id.
        CHANNEL.messageBuilder(CoupEffectPacket.class, 0)
            .decoder(CoupEffectPacket::new)
            .encoder(CoupEffectPacket::toBytes)
            .consumerMainThread(CoupEffectPacket::handle)
            .add();
    }

    public static <T> void sendToPlayer(T packet, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

}
