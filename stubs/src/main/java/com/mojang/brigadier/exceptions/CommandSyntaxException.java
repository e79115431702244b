// Stand-in for Brigadier's CommandSyntaxException: a command that could not be parsed or run, with where it failed.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final String rawMessage;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(String message) {
		this(message, null, -1);
	}

	public CommandSyntaxException(String message, String input, int cursor) {
		// No stack trace is recorded; Brigadier records one unless ENABLE_COMMAND_STACK_TRACES is
		// turned off.
		super(message, null, true, false);
		this.rawMessage = message;
		this.input = input;
		this.cursor = cursor;
	}

	/** The message without the position context. */
	public String getRawMessage() {
		return rawMessage;
	}

	public String getInput() {
		return input;
	}

	public int getCursor() {
		return cursor;
	}

	@Override
	public String getMessage() {
		if (input == null || cursor < 0)
			return rawMessage;
		int shown = Math.min(input.length(), cursor);
		return rawMessage + " at position " + cursor + ": " + (shown > 10 ? "..." : "") + input.substring(Math.max(0, shown - 10), shown) + "<--[HERE]";
	}
}
