// Stand-in for the game's ServerGamePacketListenerImpl: a player's connection; packets sent are kept.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	/** The player it serves; a respawn hands it to the new player object. */
	public ServerPlayer player;
	/** Every packet sent to the player's client, in order. */
	public final List<Packet> sentPackets = new ArrayList<>();

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	// send
	public void m_9829_(Packet packet) {
		sentPackets.add(packet);
	}

	// teleport: moves the player, as the client then confirms
	public void m_9774_(double x, double y, double z, float yRot, float xRot) {
		// Moves at once, with no client confirmation awaited.
		player.moveTo(x, y, z, yRot, xRot);
	}
}
