// Stand-in for the game's renderer: only the shader getter the HUD selects.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
	private static final ShaderInstance POSITION_TEX = new ShaderInstance();

	// displayItemActivation: the item's pop-up animation, not drawn here
	public void m_109113_(ItemStack stack) {
	}

	public static ShaderInstance m_172817_() {
		return POSITION_TEX;
	}
}
