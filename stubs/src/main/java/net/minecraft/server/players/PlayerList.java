// Stand-in for the game's PlayerList: the players logged in to the server, and their respawn.
package net.minecraft.server.players;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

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

	/**
	 * respawn: as the game does, a new player object takes the dead one's place, at its respawn
	 * point (else the spawn of its respawn level), with what the game keeps (restoreFrom) and the
	 * same connection; Forge's
	 * clone event lets the mods copy their own data, then its respawn event fires.
	 */
	public ServerPlayer respawn(ServerPlayer old) {
		ServerLevel level = old.f_8924_.m_129880_(old.m_8963_());
		if (level == null)
			level = old.f_8924_.m_129880_(Level.f_46428_);
		// The stored point is used as is; the game first checks that the bed or anchor is still
		// there and usable.
		BlockPos pos = old.m_8961_() != null ? old.m_8961_() : new BlockPos(level.m_6106_().m_6789_(), level.m_6106_().m_6527_(), level.m_6106_().m_6526_());
		old.m_146870_();
		ServerPlayer player = new ServerPlayer(old.f_8924_, level, old.m_36316_());
		player.restoreFrom(old);
		player.f_8906_ = old.f_8906_;
		player.f_8906_.player = player;
		players.set(players.indexOf(old), player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
		player.moveTo(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
		level.m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
		return player;
	}

	// broadcastSystemMessage: sends the message to every player, in chat or, for an overlay, on the action bar
	public void m_240416_(Component message, boolean overlay) {
		for (ServerPlayer player : new ArrayList<>(players))
			player.m_5661_(message, overlay);
	}
}
