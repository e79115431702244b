// Stand-in for the game's MutableComponent: a chat text that can still be changed.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
	private final String text;
	private final boolean translationKey;

	MutableComponent(String text, boolean translationKey) {
		this.text = text;
		this.translationKey = translationKey;
	}

	private final java.util.List<net.minecraft.ChatFormatting> formats = new java.util.ArrayList<>();

	// withStyle: adds a colour or format to the text
	public MutableComponent m_130940_(net.minecraft.ChatFormatting format) {
		formats.add(format);
		return this;
	}

	@Override
	public String getString() {
		return text;
	}

	@Override
	public String toString() {
		return (translationKey ? "translation{" : "literal{") + text + "}";
	}
}
