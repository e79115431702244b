// Stand-in for the game's InventoryScreen: only its drawing of a living entity, kept by the GuiGraphics.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
	public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int x, int y, int scale, float angleX, float angleY, LivingEntity entity) {
		guiGraphics.drawn.add(new GuiGraphics.Drawn("entity " + entity.m_5446_().getString(), x, y, scale, scale));
	}
}
