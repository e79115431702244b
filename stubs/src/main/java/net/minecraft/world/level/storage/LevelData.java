// Stand-in for the game's LevelData: the level's spawn point.
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameRules;

public class LevelData {
	private int xSpawn, ySpawn, zSpawn;
	private final GameRules gameRules = new GameRules();

	// getGameRules
	public GameRules m_5470_() {
		return gameRules;
	}

	// getXSpawn / getYSpawn / getZSpawn
	public int m_6789_() {
		return xSpawn;
	}

	public int m_6527_() {
		return ySpawn;
	}

	public int m_6526_() {
		return zSpawn;
	}

	public void setSpawn(BlockPos pos) {
		xSpawn = pos.m_123341_();
		ySpawn = pos.m_123342_();
		zSpawn = pos.m_123343_();
	}
}
