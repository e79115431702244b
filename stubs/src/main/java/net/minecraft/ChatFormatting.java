// Stand-in for the game's ChatFormatting: text colours and styles for chat components.
package net.minecraft;

public enum ChatFormatting {
	/**
	 * Only RED is defined here; the game's enum holds every colour and style.
	 */
	RED
}
