// Stand-in for Brigadier's command dispatcher: a tree of registered commands that parses and runs command strings.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
	// Messages as the game's language file words them.
	private static final String UNKNOWN_COMMAND = "Unknown or incomplete command, see below for error";
	private static final String UNKNOWN_ARGUMENT = "Incorrect argument for command";
	private static final String EXPECTED_SEPARATOR = "Expected whitespace to end one argument, but found trailing data";

	private final CommandNode<S> root = new CommandNode<S>(null, s -> true) {
		@Override
		public String getName() {
			return "";
		}

		@Override
		public Object parse(StringReader reader) {
			return null;
		}
	};

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	/** Parses the command against the tree and runs the action of the node it ends on. */
	public int execute(String input, S source) throws CommandSyntaxException {
		Parse<S> parse = parseNodes(root, new StringReader(input), source, new HashMap<>());
		if (parse.cursor < input.length()) {
			if (parse.errors.size() == 1)
				throw parse.errors.get(0);
			throw new CommandSyntaxException(parse.node == root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT, input, parse.cursor);
		}
		if (parse.node.getCommand() == null)
			throw new CommandSyntaxException(UNKNOWN_COMMAND, input, parse.cursor);
		return parse.node.getCommand().run(new CommandContext<>(source, input, parse.arguments));
	}

	/** How far a command string got down the tree: the last node reached, its arguments, and the errors met past it. */
	private record Parse<S>(CommandNode<S> node, Map<String, Object> arguments, int cursor, List<CommandSyntaxException> errors) {
	}

	private Parse<S> parseNodes(CommandNode<S> node, StringReader original, S source, Map<String, Object> arguments) {
		int start = original.getCursor();
		List<CommandSyntaxException> errors = new ArrayList<>();
		Parse<S> best = null;
		for (CommandNode<S> child : relevantChildren(node, original)) {
			if (!child.canUse(source))
				continue;
			StringReader reader = new StringReader(original.getString());
			reader.setCursor(start);
			Object value;
			try {
				value = child.parse(reader);
				if (reader.canRead() && reader.peek() != ' ')
					throw reader.error(EXPECTED_SEPARATOR);
			} catch (CommandSyntaxException e) {
				errors.add(e);
				continue;
			}
			Map<String, Object> childArguments = new HashMap<>(arguments);
			if (child instanceof ArgumentCommandNode)
				childArguments.put(child.getName(), value);
			Parse<S> result;
			if (reader.getCursor() + 1 < reader.getString().length()) {
				reader.skip();
				result = parseNodes(child, reader, source, childArguments);
			} else {
				result = new Parse<>(child, childArguments, reader.getCursor(), List.of());
			}
			if (best == null || isBetter(result, best, original.getString().length()))
				best = result;
		}
		return best != null ? best : new Parse<>(node, arguments, start, errors);
	}

	/** Brigadier's preference: a parse that used all the input, then one without errors; otherwise the earlier one. */
	private boolean isBetter(Parse<S> a, Parse<S> b, int length) {
		boolean aDone = a.cursor >= length;
		boolean bDone = b.cursor >= length;
		if (aDone != bDone)
			return aDone;
		return a.errors.isEmpty() && !b.errors.isEmpty();
	}

	/** A literal child matching the next word is the only candidate; otherwise the argument children are. */
	private List<CommandNode<S>> relevantChildren(CommandNode<S> node, StringReader reader) {
		String rest = reader.getRemaining();
		String word = rest.contains(" ") ? rest.substring(0, rest.indexOf(' ')) : rest;
		List<CommandNode<S>> arguments = new ArrayList<>();
		for (CommandNode<S> child : node.getChildren()) {
			if (child instanceof LiteralCommandNode && child.getName().equals(word))
				return List.of(child);
			if (child instanceof ArgumentCommandNode)
				arguments.add(child);
		}
		return arguments;
	}
}
