/*
 * Client screen showing a stone tablet of text and a set of buttons for picking an option in a
 * selection menu. Background textures and fixed text lines are drawn every frame, with an extra
 * decoration when ShowChristmasProcedure returns true. On each tick, m_181908_ recomputes the
 * f_93624_ flag of five buttons from the AllowSelect, ShowFar and ShowClose procedures for the
 * current player. Buttons 2, 3 and 4 send a HumanSelectorGUIButtonMessage with their index and the
 * menu's position to the server and run the same handler on the client. The select button does
 * this only if AllowSelectProcedure allows it at click time.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.HumanSelectorGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowFarProcedure;
import mc.sayda.creraces.world.inventory.HumanSelectorGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class HumanSelectorGUIScreen extends AbstractContainerScreen<HumanSelectorGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	Button button_empty;
	Button button_empty1;
	Button button_select;
	Button button_debug_gui;
	Button button_empty2;
	Button button_empty3;
	Button button_empty4;

	/**
	 * Copies level, position and player from the menu and sets the size fields to 176 by 166. The
	 * textures and widgets below reach well outside that area, from origin-120 to origin+297
	 * across.
	 */
	public HumanSelectorGUIScreen(HumanSelectorGUIMenu container, Inventory inventory, Component text) {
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

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// There are no text fields or entity preview here, so a frame is only the background call,
		// the parent render and the final call with the mouse position.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The layers are drawn in this order so each covers the one before: tablet, splash art,
		// title text, then the optional decoration. The decoration is 42 px tall at origin-51, so
		// it reaches down to origin-9. It therefore overlaps the top 20 px of the tablet, which
		// starts at origin-29.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/stone_tablet.png"), this.f_97735_ - 120, this.f_97736_ - 29, 0, 0, 151, 200, 151, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/human_splash.png"), this.f_97735_ - 3, this.f_97736_ - 20, 0, 0, 200, 200, 200, 200);

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/human_text.png"), this.f_97735_ - 117, this.f_97736_ - 28, 0, 0, 88, 20, 88, 20);
		if (ShowChristmasProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ - 120, this.f_97736_ - 51, 0, 0, 151, 42, 151, 42);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is handled through the client player and consumed; every other key goes to
		// the parent.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The text lines run down the tablet at x = -111 from the origin, mostly 9 px apart.
		// Paragraphs are split by 18 px gaps (34 to 52, 79 to 97), and the last line is indented
		// to -39.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.human_selector_gui.label_the_default_minecraft"), -111, 16, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.human_selector_gui.label_experience_with_no_buffs"), -111, 25, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.human_selector_gui.label_or_any_drawbacks"), -111, 34, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.human_selector_gui.label_note_the_mod_is_still_in"), -111, 52, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.human_selector_gui.label_beta_and_a_lot_of_things"), -111, 61, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.human_selector_gui.label_will_be_different_in_a"), -111, 70, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.human_selector_gui.label_proper_release"), -111, 79, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.human_selector_gui.label_stay_tuned_and"), -111, 97, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.human_selector_gui.label_thanks_for_playing"), -111, 106, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.human_selector_gui.label_sample_user"), -39, 124, -16777216, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// This button and button_empty1, button_empty3 and button_empty4 have empty click
		// handlers; only their f_93624_ flag changes, in m_181908_. All four share the row at
		// origin+178 with button_select.
		button_empty = Button.m_253074_(Component.m_237115_("gui.creraces.human_selector_gui.button_empty"), e -> {
		}).m_252987_(this.f_97735_ - 120, this.f_97736_ + 178, 30, 20).m_253136_();
		this.m_142416_(button_empty);
		button_empty1 = Button.m_253074_(Component.m_237115_("gui.creraces.human_selector_gui.button_empty1"), e -> {
		}).m_252987_(this.f_97735_ + 267, this.f_97736_ + 178, 30, 20).m_253136_();
		this.m_142416_(button_empty1);
		button_select = Button.m_253074_(Component.m_237115_("gui.creraces.human_selector_gui.button_select"), e -> {
			int x = HumanSelectorGUIScreen.this.x;
			int y = HumanSelectorGUIScreen.this.y;
			// The permission is checked again at click time because the flag set in m_181908_ is
			// refreshed only once per tick. When the check fails, nothing is sent and nothing runs
			// locally.
			if (AllowSelectProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new HumanSelectorGUIButtonMessage(2, x, y, z));
				// The local call runs the same action with the same index and position, so the
				// client updates without waiting for a reply.
				HumanSelectorGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 60, this.f_97736_ + 178, 55, 20).m_253136_();
		this.m_142416_(button_select);
		// This button and button_empty2 are set up the same way with indexes 3 and 4 and share the
		// row at origin+142. m_181908_ does not touch their flag, so it keeps whatever value
		// Button starts with.
		button_debug_gui = Button.m_253074_(Component.m_237115_("gui.creraces.human_selector_gui.button_debug_gui"), e -> {
			int x = HumanSelectorGUIScreen.this.x;
			int y = HumanSelectorGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new HumanSelectorGUIButtonMessage(3, x, y, z));
			HumanSelectorGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ - 111, this.f_97736_ + 142, 60, 20).m_253136_();
		this.m_142416_(button_debug_gui);
		button_empty2 = Button.m_253074_(Component.m_237115_("gui.creraces.human_selector_gui.button_empty2"), e -> {
			int x = HumanSelectorGUIScreen.this.x;
			int y = HumanSelectorGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new HumanSelectorGUIButtonMessage(4, x, y, z));
			HumanSelectorGUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ - 48, this.f_97736_ + 142, 24, 20).m_253136_();
		this.m_142416_(button_empty2);
		button_empty3 = Button.m_253074_(Component.m_237115_("gui.creraces.human_selector_gui.button_empty3"), e -> {
		}).m_252987_(this.f_97735_ + 24, this.f_97736_ + 178, 35, 20).m_253136_();
		this.m_142416_(button_empty3);
		button_empty4 = Button.m_253074_(Component.m_237115_("gui.creraces.human_selector_gui.button_empty4"), e -> {
		}).m_252987_(this.f_97735_ + 116, this.f_97736_ + 178, 35, 20).m_253136_();
		this.m_142416_(button_empty4);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Each procedure runs again for every button, so ShowFarProcedure and ShowCloseProcedure
		// each run twice a tick. The outer pair at origin-120 and origin+267 follows ShowFar. The
		// pair beside select at origin+24 and origin+116 follows ShowClose.
		button_empty.f_93624_ = ShowFarProcedure.execute(entity);
		button_empty1.f_93624_ = ShowFarProcedure.execute(entity);
		button_select.f_93624_ = AllowSelectProcedure.execute(entity);
		button_empty3.f_93624_ = ShowCloseProcedure.execute(entity);
		button_empty4.f_93624_ = ShowCloseProcedure.execute(entity);
	}
}
