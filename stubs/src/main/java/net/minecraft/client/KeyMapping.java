// Stand-in for the game's key binding: a named key that counts its presses and knows whether it is held.
package net.minecraft.client;

public class KeyMapping {
	private final String name;
	private boolean down;
	private int clickCount;

	/** keyCode is the default key and category the group in the controls screen: nothing here reads them. */
	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The key goes down (each press counts one click) or comes up, as the game's input handler tells it. */
	public void setDown(boolean down) {
		// The game counts presses in click, not in setDown.
		if (down && !this.down)
			clickCount++;
		this.down = down;
	}

	// isDown
	public boolean m_90857_() {
		return down;
	}

	/** consumeClick: takes one press not yet handled; false when none is left. */
	public boolean m_90859_() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}
}
