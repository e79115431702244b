// Stand-in for the game's GameType: a player's game mode and the abilities it grants.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

	/** Sets the abilities this mode grants, as the game does when the mode changes. */
	public void updatePlayerAbilities(Abilities abilities) {
		// Unlike the game, build permission is left unchanged.
		if (this == CREATIVE) {
			abilities.f_35936_ = true;
			abilities.f_35937_ = true;
			abilities.invulnerable = true;
		} else if (this == SPECTATOR) {
			abilities.f_35936_ = true;
			abilities.f_35937_ = false;
			abilities.invulnerable = true;
			abilities.f_35935_ = true;
		} else {
			abilities.f_35936_ = false;
			abilities.f_35937_ = false;
			abilities.invulnerable = false;
			abilities.f_35935_ = false;
		}
	}
}
