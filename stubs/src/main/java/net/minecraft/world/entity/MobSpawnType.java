// Stand-in for the game's MobSpawnType: why an entity was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
	/**
	 * Just one of the game's spawn reasons.
	 */
	MOB_SUMMONED
}
