// Stand-in for the game's Fluid: a kind of fluid (none, or water).
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelAccessor;

public class Fluid {
	// getTickDelay: the game's water waits 5 ticks between flows
	public int m_6718_(LevelAccessor level) {
		return 5;
	}
}
