// Stand-in for the game's SoundSource: the volume category a sound plays in (sounds do nothing here).
package net.minecraft.sounds;

/**
 * Only three of the game's sound categories.
 */
public enum SoundSource {
	BLOCKS,
	NEUTRAL,
	PLAYERS
}
