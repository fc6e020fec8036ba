// Stand-in for Minecraft's LivingEntity: an entity that can die, of a given type.
package net.minecraft.world.entity;

public class LivingEntity {
    private final EntityType type;

    public LivingEntity(EntityType type) {
        this.type = type;
    }

    public EntityType m_6095_() {
        return type;
    }
}
