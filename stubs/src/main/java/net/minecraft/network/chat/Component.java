// Stand-in for the game's Component: a chat text, either literal or a translation key.
package net.minecraft.network.chat;

public interface Component {
	/** The plain text (for a translatable text, its key: no language files are loaded). */
	String getString();

	/** literal */
	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, false);
	}

	/** translatable */
	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key, true);
	}
}
