// Stand-in for the game's ServerPlayer: a player on the server, with its connection, game mode,
// advancements and the chat and action-bar messages it has received (kept for the host to print).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
	// server / connection / gameMode
	public final MinecraftServer f_8924_;
	public ServerGamePacketListenerImpl f_8906_;
	public final ServerPlayerGameMode f_8941_;
	/** Command permission level (4 for an operator). */
	public int permissionLevel;
	public final List<Component> chat = new ArrayList<>();
	public final List<Component> actionBar = new ArrayList<>();
	private PlayerAdvancements advancements = new PlayerAdvancements();
	private ResourceKey<Level> respawnDimension = Level.f_46428_;
	private BlockPos respawnPosition;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, profile);
		this.f_8924_ = server;
		this.f_8941_ = new ServerPlayerGameMode(this);
		this.f_8906_ = new ServerGamePacketListenerImpl(this);
		// a new player stands at the level's spawn point, as the game places it
		moveTo(level.m_6106_().m_6789_() + 0.5, level.m_6106_().m_6527_(), level.m_6106_().m_6526_() + 0.5, 0, 0);
	}

	@Override
	protected int getPermissionLevel() {
		// The game reads this from the server's operator list; here only this field sets it.
		return permissionLevel;
	}

	// closeContainer: the menu closes here and the player's client closes its screen
	@Override
	public void m_6915_() {
		doCloseContainer();
		LocalPlayer client = Minecraft.m_91087_().f_91074_;
		if (client != null && client.m_20148_().equals(m_20148_()))
			client.clientSideCloseContainer();
	}

	/** The menu closes on the server only, as when the client has closed it. */
	public void doCloseContainer() {
		f_36096_.m_6877_(this);
		super.m_6915_();
	}

	// tick: then what changed is sent to the client
	@Override
	public void m_8119_() {
		super.m_8119_();
		sendChangesToClient();
	}

	/**
	 * Brings the client's player in step, as the game's health and attribute packets do each tick:
	 * its health and each attribute the game syncs.
	 */
	public void sendChangesToClient() {
		LocalPlayer client = Minecraft.m_91087_().f_91074_;
		if (client == null || !client.m_20148_().equals(m_20148_()))
			return;
		for (AttributeInstance instance : m_21204_().syncableInstances())
			if (client.m_21051_(instance.getAttribute()) != null)
				client.m_21051_(instance.getAttribute()).replaceFrom(instance);
		client.m_21153_(m_21223_());
	}

	/**
	 * What the new player object of a respawn takes over from the dead one, as the game's
	 * restoreFrom does after a death: the game mode, advancements, respawn point, the server's
	 * operator level and what its client was sent; not its effects, attribute modifiers or items.
	 */
	public void restoreFrom(ServerPlayer old) {
		f_8941_.changeGameModeForPlayer(old.f_8941_.m_9290_());
		advancements = old.advancements;
		respawnDimension = old.respawnDimension;
		respawnPosition = old.respawnPosition;
		permissionLevel = old.permissionLevel;
		chat.addAll(old.chat);
		actionBar.addAll(old.actionBar);
	}

	// getAdvancements
	public PlayerAdvancements m_8960_() {
		return advancements;
	}

	// setGameMode
	public boolean m_143403_(GameType type) {
		return f_8941_.changeGameModeForPlayer(type);
	}

	// onUpdateAbilities
	@Override
	public void m_6885_() {
		f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(m_150110_()));
	}

	// sendSystemMessage
	@Override
	public void m_213846_(Component message) {
		chat.add(message);
	}

	// displayClientMessage
	@Override
	public void m_5661_(Component message, boolean onActionBar) {
		(onActionBar ? actionBar : chat).add(message);
	}

	// getRespawnPosition: null when no bed or anchor is set
	public BlockPos m_8961_() {
		return respawnPosition;
	}

	// getRespawnDimension
	public ResourceKey<Level> m_8963_() {
		return respawnDimension;
	}

	// setRespawnPosition(dimension, pos, angle, forced, sendMessage)
	public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
		// Angle, forced and sendMessage are ignored; the game also stores the angle and forced
		// flag and may send the respawn-set message.
		respawnDimension = dimension;
		respawnPosition = pos;
	}

	// teleportTo(x, y, z): through the connection, as the game does
	@Override
	public void m_6021_(double x, double y, double z) {
		f_8906_.m_9774_(x, y, z, m_146908_(), m_146909_());
	}

	// teleportTo(level, ...): moves to another level when it differs, then Forge's changed-dimension event fires
	public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
		Level from = m_9236_();
		if (level != from) {
			from.removeEntity(this);
			level.m_7967_(this);
		}
		f_8906_.m_9774_(x, y, z, yRot, xRot);
		if (level != from)
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), level.m_46472_()));
	}
}
