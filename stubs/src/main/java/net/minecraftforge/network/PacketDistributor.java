// Stand-in for Forge's PacketDistributor: who a server-to-client message goes to. The only client
// here is the local player (Minecraft.m_91087_().f_91074_), so a target just says whether it reaches it.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class PacketDistributor<T> {
	// One player: reaches the client whose player has that player's UUID.
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((player, client) -> player.get().m_20148_().equals(client.m_20148_()));
	// Every connected player.
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>((none, client) -> true);

	private final BiPredicate<Supplier<T>, Player> reaches;

	private PacketDistributor(BiPredicate<Supplier<T>, Player> reaches) {
		this.reaches = reaches;
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(client -> reaches.test(input, client));
	}

	public PacketTarget noArg() {
		return with(() -> null);
	}

	public static class PacketTarget {
		private final Predicate<Player> reaches;

		private PacketTarget(Predicate<Player> reaches) {
			this.reaches = reaches;
		}

		/** Whether a message to this target arrives at the client of the given (local) player. */
		public boolean reaches(Player client) {
			return reaches.test(client);
		}
	}
}
