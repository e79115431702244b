// Stand-in for the game's PlayerList: the players logged in to the server.
package net.minecraft.server.players;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import java.util.ArrayList;
import java.util.List;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	public void addPlayer(ServerPlayer player) {
		players.add(player);
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	// getPlayer: the logged-in player with that UUID, or null
	public ServerPlayer m_11259_(java.util.UUID uuid) {
		for (ServerPlayer player : players)
			if (player.m_20148_().equals(uuid))
				return player;
		return null;
	}

	/** The logged-in player with that name, ignoring case, or null. */
	public ServerPlayer getPlayerByName(String name) {
		for (ServerPlayer player : players)
			if (player.m_36316_().getName().equalsIgnoreCase(name))
				return player;
		return null;
	}

	// broadcastSystemMessage: sends the message to every player, in chat or, for an overlay, on the action bar
	public void m_240416_(Component message, boolean overlay) {
		for (ServerPlayer player : new ArrayList<>(players))
			player.m_5661_(message, overlay);
	}
}
