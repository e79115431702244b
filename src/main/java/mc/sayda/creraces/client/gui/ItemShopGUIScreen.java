/*
 * Client screen for the coin exchange. It draws a fixed background, four labels whose text is
 * fetched from procedures for the menu's player on every frame, and two buttons. A click sends an
 * ItemShopGUIButtonMessage with the button's id and the menu's x, y and z to the server, and then
 * runs the same handler locally with identical arguments. Since the labels are recomputed each
 * frame, they always show whatever the procedures currently return.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.ItemShopGUIButtonMessage;
import mc.sayda.creraces.procedures.CoinValueProcedure;
import mc.sayda.creraces.procedures.CoinsValueProcedure;
import mc.sayda.creraces.procedures.FullSkillPointsValueProcedure;
import mc.sayda.creraces.procedures.SkillValueProcedure;
import mc.sayda.creraces.world.inventory.ItemShopGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// The coin exchange: id 0 trades 100 coins for skill points, id 1 skill points for 100 coins; the
// labels show the player's coins and skill points.
public class ItemShopGUIScreen extends AbstractContainerScreen<ItemShopGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Both buttons are stored as fields for access after init, and both are replaced whenever init
	 * runs again.
	 */
	Button button_skillpoints;
	Button button_coins;

	public ItemShopGUIScreen(ItemShopGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		// A 176 by 166 panel, centred by the base class; the two 76 px button columns and their
		// labels fit within this width.
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
	}

	private static final ResourceLocation texture = ResourceLocation.parse("creraces:textures/screens/item_shop_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Background, base render, then tooltip on top.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the tint and enables default blending for the texture, then disables blending so
		// later draws are unaffected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 closes the container through the player and is consumed; any other key
		// falls through.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Two columns of labels in panel coordinates. The left column is at x 8 and the right at x
		// 92, matching the buttons at leftPos+8 and leftPos+92. One row sits above the buttons (y
		// 8) and one below (y 66), and the buttons themselves occupy y 40 to 60.
		guiGraphics.m_280056_(this.f_96547_, CoinsValueProcedure.execute(entity), 8, 8, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, FullSkillPointsValueProcedure.execute(entity), 92, 8, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, CoinValueProcedure.execute(entity), 8, 66, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, SkillValueProcedure.execute(entity), 92, 66, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Left button, id 0, under the coin labels. At 76 px wide it spans 8 to 84, which leaves
		// an 8 px gap before the right column starts at 92.
		button_skillpoints = Button.m_253074_(Component.m_237115_("gui.creraces.item_shop_gui.button_skillpoints"), e -> {
			int x = ItemShopGUIScreen.this.x;
			int y = ItemShopGUIScreen.this.y;
			// Sends to the server first, then runs the same handler on this client with the same
			// id and coordinates.
			CreracesMod.PACKET_HANDLER.sendToServer(new ItemShopGUIButtonMessage(0, x, y, z));
			ItemShopGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 8, this.f_97736_ + 40, 76, 20).m_253136_();
		this.m_142416_(button_skillpoints);
		// Right button, id 1, under the skill point labels. It spans 92 to 168, ending 8 px before
		// the right edge of the 176 px panel.
		button_coins = Button.m_253074_(Component.m_237115_("gui.creraces.item_shop_gui.button_coins"), e -> {
			int x = ItemShopGUIScreen.this.x;
			int y = ItemShopGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new ItemShopGUIButtonMessage(1, x, y, z));
			ItemShopGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 92, this.f_97736_ + 40, 76, 20).m_253136_();
		this.m_142416_(button_coins);
	}
}
