// Stand-in for the game's client connection: here only the client's player list.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
	private final Map<UUID, PlayerInfo> players = new HashMap<>();

	public void addPlayer(UUID id, PlayerInfo info) {
		players.put(id, info);
	}

	public PlayerInfo m_104949_(UUID id) {
		return players.get(id);
	}
}
