/*
 * Draws a client-side information screen for a menu: three stone tablet images side by side, text
 * in three columns, and three buttons. The constructor copies the menu's world, position and
 * player. Every button press sends a DayFairyInfoGUIButtonMessage to the server, carrying a button
 * id and that position, and also runs the message's handleButtonAction locally. Two of the buttons
 * are gated by FairyInfoAllowProcedure, both when pressed and in m_181908_, which copies the
 * procedure's result onto each of them.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.DayFairyInfoGUIButtonMessage;
import mc.sayda.creraces.procedures.FairyInfoAllowProcedure;
import mc.sayda.creraces.world.inventory.DayFairyInfoGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DayFairyInfoGUIScreen extends AbstractContainerScreen<DayFairyInfoGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	Button button_back;
	Button button_empty;
	Button button_empty1;

	/**
	 * Copies world, position and player from the menu once, so the button handlers read these
	 * final fields on every press instead of asking the menu again; f_97726_ and f_97727_ get the
	 * fixed values 176 and 166.
	 */
	public DayFairyInfoGUIScreen(DayFairyInfoGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	/**
	 * Calls m_280273_, then super, then m_280072_; whatever is drawn later lands over what came
	 * before, so reordering changes which layer shows.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets the shader colour so the texture is drawn untinted, and turns on standard
		// blending so transparent texture pixels show what lies beneath; blending is turned off
		// again afterwards so it does not carry into later drawing.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Three copies of the 151 by 200 texture sit at x offsets +132, +6 and -120 from f_97735_,
		// 126 apart, so neighbours overlap by 151 - 126 = 25 pixels and together span -120 to
		// +283; all start 29 above f_97736_.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/stone_tablet.png"), this.f_97735_ + 132, this.f_97736_ - 29, 0, 0, 151, 200, 151, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/stone_tablet.png"), this.f_97735_ + 6, this.f_97736_ - 29, 0, 0, 151, 200, 151, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/stone_tablet.png"), this.f_97735_ - 120, this.f_97736_ - 29, 0, 0, 151, 200, 151, 200);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is handled here and returns true, so super never sees it; every other key
		// is passed to super unchanged.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_passive"), -66, -20, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_primary_ability"), 54, -20, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_secondary_ability"), 176, -20, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_innate"), -111, -2, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_can_fly_but_if_the"), -111, 7, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_active"), 33, -2, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_the_fairy_places"), 33, 7, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_a_light_7_blocks"), 33, 16, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_away_at_the_cost"), 33, 25, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_the_fairy_dashes_a"), 159, 7, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_light_talent"), 60, -11, -3407872, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_faerie"), -64, -11, -16751104, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_unseen_wonder"), 186, -11, -16750951, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_few_blocks_forward"), 159, 16, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_while_turning"), 159, 25, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_invisible_for_24s"), 159, 34, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_fairy_gets_in_contact"), -111, 16, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_with_either_rain_or"), -111, 25, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_water_their_wings_will"), -111, 34, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_sag_and_stop_working"), -111, 43, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_until_they_are_dried"), -111, 52, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_off_using_paper"), -111, 61, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_active1"), 159, -2, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_info_gui.label_of_1_hunger"), 33, 34, -16777216, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The back button, id 0, is never gated. It sends the message to the server, then calls
		// handleButtonAction itself with the same id and coordinates, so the action also runs on
		// this side.
		this.button_back = Button.m_253074_(Component.m_237115_("gui.creraces.day_fairy_info_gui.button_back"), e -> {
			int x = DayFairyInfoGUIScreen.this.x;
			int y = DayFairyInfoGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new DayFairyInfoGUIButtonMessage(0, x, y, DayFairyInfoGUIScreen.this.z));
			DayFairyInfoGUIButtonMessage.handleButtonAction(entity, 0, x, y, DayFairyInfoGUIScreen.this.z);
		}).m_252987_(this.f_97735_ - 120, this.f_97736_ + 178, 55, 20).m_253136_();
		this.m_142416_(button_back);
		// Ids 1 and 2 check FairyInfoAllowProcedure again when pressed, so a press does nothing,
		// neither message nor local call, when it returns false, even if f_93624_ still holds an
		// earlier true. The id is all that tells the three buttons apart, since x, y and z are the
		// same for each.
		this.button_empty = Button.m_253074_(Component.m_237115_("gui.creraces.day_fairy_info_gui.button_empty"), e -> {
			int x = DayFairyInfoGUIScreen.this.x;
			int y = DayFairyInfoGUIScreen.this.y;
			if (FairyInfoAllowProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new DayFairyInfoGUIButtonMessage(1, x, y, DayFairyInfoGUIScreen.this.z));
				DayFairyInfoGUIButtonMessage.handleButtonAction(entity, 1, x, y, DayFairyInfoGUIScreen.this.z);
			}
		}).m_252987_(this.f_97735_ + 258, this.f_97736_ + 142, 18, 20).m_253136_();
		this.m_142416_(button_empty);
		this.button_empty1 = Button.m_253074_(Component.m_237115_("gui.creraces.day_fairy_info_gui.button_empty1"), e -> {
			int x = DayFairyInfoGUIScreen.this.x;
			int y = DayFairyInfoGUIScreen.this.y;
			if (FairyInfoAllowProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new DayFairyInfoGUIButtonMessage(2, x, y, DayFairyInfoGUIScreen.this.z));
				DayFairyInfoGUIButtonMessage.handleButtonAction(entity, 2, x, y, DayFairyInfoGUIScreen.this.z);
			}
		}).m_252987_(this.f_97735_ - 111, this.f_97736_ + 142, 18, 20).m_253136_();
		this.m_142416_(button_empty1);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Re-runs the procedure for each button on every call, so f_93624_ follows the player's
		// current state rather than the state when the screen opened; both buttons stay null until
		// m_7856_ assigns them, so that method must run first.
		this.button_empty.f_93624_ = FairyInfoAllowProcedure.execute(entity);
		this.button_empty1.f_93624_ = FairyInfoAllowProcedure.execute(entity);
	}

}
