// Stand-in for the game's MinecraftServer: its levels, player list, command manager, functions and advancements.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

import java.util.LinkedHashMap;
import java.util.Map;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands();
	private final ServerFunctionManager functions = new ServerFunctionManager(this);
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();

	/** Adds a level, found afterwards by its dimension key. */
	public void addLevel(ServerLevel level) {
		levels.put(level.m_46472_(), level);
	}

	// getLevel: null when no level has that dimension
	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	// getAllLevels
	public Iterable<ServerLevel> m_129785_() {
		return levels.values();
	}

	// getPlayerList
	public PlayerList m_6846_() {
		return playerList;
	}

	// getCommands
	public Commands m_129892_() {
		return commands;
	}

	// getFunctions
	public ServerFunctionManager m_129890_() {
		return functions;
	}

	// getAdvancements
	public ServerAdvancementManager m_129889_() {
		return advancements;
	}
}
