// Stand-in for the game's Abilities: what a player may do (fly, build instantly, take no damage).
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean invulnerable;
	// flying
	public boolean f_35935_;
	// mayfly
	public boolean f_35936_;
	// instabuild
	public boolean f_35937_;
}
