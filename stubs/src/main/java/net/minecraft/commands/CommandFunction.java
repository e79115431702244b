// Stand-in for the game's CommandFunction: a loaded .mcfunction file, one command per line.
package net.minecraft.commands;

import java.util.List;

public class CommandFunction {
	private final List<String> commands;

	public CommandFunction(List<String> commands) {
		this.commands = List.copyOf(commands);
	}

	public List<String> getCommands() {
		return commands;
	}
}
