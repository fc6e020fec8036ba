// Stand-in for Forge's ForgeRegistries: the entity types the host registers under their ids.
package net.minecraftforge.registries;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/**
 * Registers at any time into a two-way map, whereas Forge locks registries after their
 * registration event.
 */
public class ForgeRegistries {
    public static final Registry<EntityType> ENTITY_TYPES = new Registry<>();

    public static class Registry<V> {
        private final BiMap<ResourceLocation, V> values = HashBiMap.create();

        public void register(ResourceLocation id, V value) {
            values.put(id, value);
        }

        public V getValue(ResourceLocation id) {
            return values.get(id);
        }

        public ResourceLocation getKey(V value) {
            return values.inverse().get(value);
        }
    }
}
