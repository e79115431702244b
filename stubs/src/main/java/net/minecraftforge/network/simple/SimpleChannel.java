// Stand-in for Forge's SimpleChannel. Both sides run in this process: a message is encoded with its
// registered encoder, decoded again and handed to its handler, for the server (sendToServer, from
// the server's player matching the local client player) or for the local client (send, when the
// target reaches it).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
	private record Codec<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
	}

	private final ResourceLocation name;
	private final Map<Class<?>, Codec<?>> codecs = new HashMap<>();

	public SimpleChannel(ResourceLocation name) {
		this.name = name;
	}

	/**
	 * Unlike Forge, the index is ignored and messages are keyed by class, so registering a class
	 * again replaces its codec.
	 */
	public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
		codecs.put(messageType, new Codec<>(encoder, decoder, messageConsumer));
	}

	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		FriendlyByteBuf buf = encode(message);
		Player client = Minecraft.m_91087_().f_91074_;
		if (client != null && target.reaches(client))
			deliver(message, buf, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
	}

	public <M> void sendToServer(M message) {
		FriendlyByteBuf buf = encode(message);
		Player client = Minecraft.m_91087_().f_91074_;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		ServerPlayer sender = client == null || server == null ? null : server.m_6846_().m_11259_(client.m_20148_());
		if (sender != null)
			toServer(() -> deliver(message, buf, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender)));
	}

	private static List<Runnable> heldForServer;

	/**
	 * Runs one input of the client (a click, typed text): what it sends to the server arrives after
	 * the input has run on the client, in the order sent, as over a connection.
	 */
	public static void clientInput(Runnable input) {
		heldForServer = new ArrayList<>();
		try {
			input.run();
		} finally {
			List<Runnable> sent = heldForServer;
			heldForServer = null;
			sent.forEach(Runnable::run);
		}
	}

	/** Delivers to the server now, or after the client input that is running. */
	public static void toServer(Runnable delivery) {
		if (heldForServer != null)
			heldForServer.add(delivery);
		else
			delivery.run();
	}

	@SuppressWarnings("unchecked")
	private <M> Codec<M> codec(M message) {
		Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
		if (codec == null)
			throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
		return codec;
	}

	private <M> FriendlyByteBuf encode(M message) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		codec(message).encoder().accept(message, buf);
		return buf;
	}

	private <M> void deliver(M message, FriendlyByteBuf buf, NetworkEvent.Context context) {
		Codec<M> codec = codec(message);
		codec.handler().accept(codec.decoder().apply(buf), () -> context);
	}
}
