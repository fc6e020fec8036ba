// Stand-in for Minecraft's EntityType: a kind of entity, known to the registry by its id.
package net.minecraft.world.entity;

public class EntityType {}
