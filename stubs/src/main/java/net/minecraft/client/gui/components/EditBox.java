// Stand-in for the game's EditBox: a one-line text field with a maximum length and a responder told of each change.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private int maxLength = 32;
	private Consumer<String> responder;
	private Component hint;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	// setMaxLength
	public void m_94199_(int maxLength) {
		this.maxLength = maxLength;
		if (value.length() > maxLength)
			change(value.substring(0, maxLength));
	}

	// setResponder
	public void m_94151_(Consumer<String> responder) {
		this.responder = responder;
	}

	// setHint: the grey text shown while the box is empty
	public void m_257771_(Component hint) {
		this.hint = hint;
	}

	public Component getHint() {
		return hint;
	}

	// setValue
	public void m_94144_(String text) {
		change(text.length() > maxLength ? text.substring(0, maxLength) : text);
	}

	// getValue
	public String m_94155_() {
		return value;
	}

	/** Typed text, added at the end as far as the maximum length allows. */
	public void insertText(String text) {
		m_94144_(value + text.substring(0, Math.min(text.length(), Math.max(0, maxLength - value.length()))));
	}

	// tick: the cursor blink
	public void m_94120_() {
	}

	private void change(String text) {
		// The responder hears only real changes; the game's EditBox calls it on every set.
		if (text.equals(value))
			return;
		value = text;
		if (responder != null)
			responder.accept(text);
	}
}
