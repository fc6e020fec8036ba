// Stand-in for Forge's ForgeRegistries: the entity types the host registers under their ids.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final Registry<EntityType> ENTITY_TYPES = new Registry<>();

    public static class Registry<V> {
        private final Map<V, ResourceLocation> keys = new HashMap<>();

        public void register(ResourceLocation id, V value) {
            keys.put(value, id);
        }

        public ResourceLocation getKey(V value) {
            return keys.get(value);
        }
    }
}
