// Stand-in for the game's CommandSourceStack: who runs a command, from where, with which permission, and where its output goes.
package net.minecraft.commands;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;

public class CommandSourceStack {
	private final CommandSource source;
	private final Vec3 position;
	private final Vec2 rotation;
	private final ServerLevel level;
	private final int permission;
	private final String textName;
	private final Component displayName;
	private final MinecraftServer server;
	@Nullable
	private final Entity entity;
	private final boolean silent;

	public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permission, String textName, Component displayName, MinecraftServer server, @Nullable Entity entity) {
		this(source, position, rotation, level, permission, textName, displayName, server, entity, false);
	}

	private CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permission, String textName, Component displayName, MinecraftServer server, @Nullable Entity entity, boolean silent) {
		this.source = source;
		this.position = position;
		this.rotation = rotation;
		this.level = level;
		this.permission = permission;
		this.textName = textName;
		this.displayName = displayName;
		this.server = server;
		this.entity = entity;
		this.silent = silent;
	}

	// withSuppressedOutput: a copy whose messages are dropped
	public CommandSourceStack m_81324_() {
		return silent ? this : new CommandSourceStack(source, position, rotation, level, permission, textName, displayName, server, entity, true);
	}

	// hasPermission
	public boolean m_6761_(int level) {
		return permission >= level;
	}

	// getPosition
	public Vec3 m_81371_() {
		return position;
	}

	// getEntity
	@Nullable
	public Entity m_81373_() {
		return entity;
	}

	/** Forge's getUnsidedLevel: the level the command runs in. */
	public Level getUnsidedLevel() {
		return level;
	}

	public MinecraftServer getServer() {
		return server;
	}

	/** Sends an error line, in red, to the source unless it refuses failures or output is suppressed. */
	public void sendFailure(Component message) {
		// The message is flattened to plain text, so a translatable message arrives as its key.
		// The game keeps the whole component.
		if (source.m_7028_() && !silent)
			source.m_213846_(Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED));
	}
}
