// Stand-in for the game's EntityArgument: a single entity given as a player name, an entity UUID or a selector (@s @p @r; @a @e are refused as they may match several).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import java.util.List;
import java.util.UUID;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
	/** What the argument text named; resolved against the command source when read. */
	public record Selector(String playerName, UUID uuid, char selector) {
	}

	// entity
	public static EntityArgument m_91460_() {
		return new EntityArgument();
	}

	// getEntity
	public static Entity m_91452_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		Selector selector = context.getArgument(name, Selector.class);
		CommandSourceStack source = context.getSource();
		if (selector.selector != 0 && !source.m_6761_(2))
			throw new CommandSyntaxException("Selector not allowed");
		Entity found = find(selector, source);
		if (found == null)
			throw new CommandSyntaxException("No entity was found");
		return found;
	}

	private static Entity find(Selector selector, CommandSourceStack source) {
		MinecraftServer server = source.getServer();
		if (selector.playerName != null)
			return server.m_6846_().getPlayerByName(selector.playerName);
		if (selector.uuid != null) {
			for (ServerLevel level : server.m_129785_()) {
				Entity entity = level.m_8791_(selector.uuid);
				if (entity != null)
					return entity;
			}
			return null;
		}
		if (selector.selector == 's')
			return source.m_81373_();
		List<ServerPlayer> players = server.m_6846_().getPlayers();
		if (players.isEmpty())
			return null;
		if (selector.selector == 'r')
			return players.get((int) (Math.random() * players.size()));
		Vec3 from = source.m_81371_();
		ServerPlayer nearest = null;
		double best = Double.MAX_VALUE;
		for (ServerPlayer player : players) {
			Vec3 at = player.m_20182_();
			double dx = at.m_7096_() - from.m_7096_(), dy = at.m_7098_() - from.m_7098_(), dz = at.m_7094_() - from.m_7094_();
			double distance = dx * dx + dy * dy + dz * dz;
			if (distance < best) {
				best = distance;
				nearest = player;
			}
		}
		return nearest;
	}

	@Override
	public Selector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		if (reader.canRead() && reader.peek() == '@') {
			reader.skip();
			if (!reader.canRead())
				throw reader.error("Missing selector type");
			char type = reader.peek();
			reader.skip();
			if ("aeprs".indexOf(type) < 0) {
				reader.setCursor(start);
				throw reader.error("Unknown selector type '@" + type + "'");
			}
			// The game parses a bracketed option list after the selector letter, such as
			// @p[limit=1]; this stub stops with an error at the bracket.
			if (reader.canRead() && reader.peek() == '[')
				throw reader.error("Selector options are not supported by this stand-in");
			if (type == 'a' || type == 'e') {
				reader.setCursor(start);
				throw reader.error("Only one entity is allowed, but the provided selector allows more than one");
			}
			return new Selector(null, null, type);
		}
		String text = reader.readString();
		try {
			return new Selector(null, UUID.fromString(text), (char) 0);
		} catch (IllegalArgumentException e) {
			if (text.isEmpty() || text.length() > 16) {
				reader.setCursor(start);
				throw reader.error("Invalid name or UUID");
			}
			return new Selector(text, null, (char) 0);
		}
	}
}
