// Stand-in for Minecraft's DamageSource: m_7639_() is the entity behind the damage, or null.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public record DamageSource(LivingEntity m_7639_) {}
