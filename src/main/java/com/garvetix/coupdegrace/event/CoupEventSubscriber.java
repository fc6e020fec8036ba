/*
 * Listens on the Forge event bus for living-entity deaths. When the effect is enabled and the
 * damage source yields a server player, it sends that player a packet with the configured duration
 * and peak alpha. First the dead entity's type id is checked against the configured whitelist and
 * blacklist.
 */
package com.garvetix.coupdegrace.event;

import com.garvetix.coupdegrace.CoupConfig;
import com.garvetix.coupdegrace.network.CoupEffectPacket;
import com.garvetix.coupdegrace.network.CoupNetworkManager;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "coupdegrace", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CoupEventSubscriber {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Checked first, so a disabled effect skips every registry and list lookup.
        if (!CoupConfig.ENABLE_EFFECT.get()) return;

        LivingEntity victim = event.getEntity();
        DamageSource source = event.getSource();

        if (source != null && source.m_7639_() instanceof ServerPlayer attacker) {
            
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(victim.m_6095_());
            // Ids are compared as full namespaced strings such as "minecraft:zombie", so config
            // entries must use that exact form.
            String entityName = key != null ? key.toString() : "";

            List<? extends String> whitelist = CoupConfig.EFFECT_WHITELIST.get();
            List<? extends String> blacklist = CoupConfig.EFFECT_BLACKLIST.get();

            // An empty whitelist admits every type; otherwise only listed ids pass. The blacklist
            // is checked afterwards, so an id in both lists is skipped.
            if (!whitelist.isEmpty() && !whitelist.contains(entityName)) {
                return; 
            }

            if (blacklist.contains(entityName)) {
                return; 
            }

            CoupEffectPacket packet = new CoupEffectPacket(
                CoupConfig.EFFECT_DURATION.get(), 
                CoupConfig.EFFECT_PEAK_ALPHA.get().floatValue()
            );
            CoupNetworkManager.sendToPlayer(packet, attacker);
        }
    }
}
