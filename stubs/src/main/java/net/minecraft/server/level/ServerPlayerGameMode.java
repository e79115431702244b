// Stand-in for the game's ServerPlayerGameMode: a server player's game mode.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
	private final ServerPlayer player;
	private GameType gameType = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) {
		this.player = player;
	}

	// getGameModeForPlayer
	public GameType m_9290_() {
		return gameType;
	}

	/** Switches the mode and the abilities it grants; false when it was already that mode. */
	public boolean changeGameModeForPlayer(GameType type) {
		if (type == gameType)
			return false;
		gameType = type;
		type.updatePlayerAbilities(player.m_150110_());
		player.m_6885_();
		return true;
	}
}
