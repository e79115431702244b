/*
 * Shows an info page for the night fairy race as three stone tablet panels side by side, with
 * passive, primary and secondary ability text drawn as translated labels. The constructor copies
 * the world, block position and player from the menu. m_7856_ then builds three buttons. Each
 * click handler sends a NightFairyInfoGUIButtonMessage carrying its own id to the server and also
 * runs handleButtonAction on the client. FairyInfoAllowProcedure is checked for the two small
 * buttons in two places: in m_181908_ to set their visibility, and again inside each click
 * handler.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.NightFairyInfoGUIButtonMessage;
import mc.sayda.creraces.procedures.FairyInfoAllowProcedure;
import mc.sayda.creraces.world.inventory.NightFairyInfoGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class NightFairyInfoGUIScreen extends AbstractContainerScreen<NightFairyInfoGUIMenu> implements CreracesModScreens.ScreenAccessor {

	/**
	 * Position and player come from the menu and go unchanged into every button message, so the
	 * server receives the x, y, z the menu was opened with.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Set only inside updateMenuState, where it goes true and straight back to false, so outside
	 * that call it is false.
	 */
	private boolean menuStateUpdateActive = false;

	Button button_back;
	Button button_empty;
	Button button_empty1;

	public NightFairyInfoGUIScreen(NightFairyInfoGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The declared 176 by 166 area is smaller than what is drawn: the tablets span from 120 px
		// left of f_97735_ to 283 px right of it, and start 29 px above f_97736_.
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
		this.m_280273_(guiGraphics);
		// The superclass call sits between m_280273_ and m_280072_, so whatever m_280072_ draws
		// lands on top of the superclass output.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Colour is reset to white with full alpha and blending is enabled so the textures' alpha
		// is honoured; blending is turned off again at the end so later drawing is unaffected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Three copies of one 151 by 200 texture at x offsets +132, +6 and -120 form the right,
		// middle and left tablets; at 126 px steps each overlaps its neighbour by 25 px.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/stone_tablet.png"), this.f_97735_ + 132, this.f_97736_ - 29, 0, 0, 151, 200, 151, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/stone_tablet.png"), this.f_97735_ + 6, this.f_97736_ - 29, 0, 0, 151, 200, 151, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/stone_tablet.png"), this.f_97735_ - 120, this.f_97736_ - 29, 0, 0, 151, 200, 151, 200);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is handled here: m_6915_ is called on the client player and true is
		// returned, so the superclass never receives that key; all other keys fall through.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_passive"), -66, -20, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_primary_ability"), 54, -20, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_secondary_ability"), 176, -20, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_innate"), -111, -2, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_can_fly_but_if_the"), -111, 7, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_active"), 33, -2, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_the_fairy_summons"), 33, 7, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_a_cloud_of_miasma"), 33, 16, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_blinding_all_nearby"), 33, 25, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_the_fairy_dashes_a"), 159, 7, -16777216, false);
		// The three headings just under the column titles use their own colours, -3407872,
		// -16751104 and -16750951, instead of the body colour.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_dark_talent"), 61, -11, -3407872, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_faerie"), -64, -11, -16751104, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_unseen_wonder"), 186, -11, -16750951, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_few_blocks_forward"), 159, 16, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_while_turning"), 159, 25, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_invisible_for_24s"), 159, 34, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_fairy_gets_in_contact"), -111, 16, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_with_either_rain_or"), -111, 25, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_water_their_wings_will"), -111, 34, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_sag_and_stop_working"), -111, 43, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_until_they_are_dried"), -111, 52, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_off_using_paper"), -111, 61, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_active1"), 159, -2, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_entities_for_10_sec"), 33, 34, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_at_the_cost_of_2"), 33, 43, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_info_gui.label_hunger"), 33, 52, -16777216, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Back button, id 0, sits under the left tablet at -120, +178 and has no allow check,
		// unlike the two buttons after it.
		button_back = Button.m_253074_(Component.m_237115_("gui.creraces.night_fairy_info_gui.button_back"), e -> {
			// Send a Button Press to the Server
			int x = NightFairyInfoGUIScreen.this.x;
			int y = NightFairyInfoGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new NightFairyInfoGUIButtonMessage(0, x, y, z));
			// handleButtonAction is also invoked on the client with the same id and position, so
			// the action for id 0 runs on both sides.
			NightFairyInfoGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ - 120, this.f_97736_ + 178, 55, 20).m_253136_();
		this.m_142416_(button_back);
		button_empty = Button.m_253074_(Component.m_237115_("gui.creraces.night_fairy_info_gui.button_empty"), e -> {
			// The click handler checks FairyInfoAllowProcedure again, so a click landing between
			// visibility refreshes does nothing if the check now fails.
			if (FairyInfoAllowProcedure.execute(entity)) {
				// Send a Button Press to the Server
				int x = NightFairyInfoGUIScreen.this.x;
				int y = NightFairyInfoGUIScreen.this.y;
				CreracesMod.PACKET_HANDLER.sendToServer(new NightFairyInfoGUIButtonMessage(1, x, y, z));
				NightFairyInfoGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
			}
		}).m_252987_(this.f_97735_ - 111, this.f_97736_ + 142, 18, 20).m_253136_();
		this.m_142416_(button_empty);
		// Button id 2 mirrors id 1 but sits at +258, inside the right tablet, while id 1 sits at
		// -111 in the left one; both are 18 by 20.
		button_empty1 = Button.m_253074_(Component.m_237115_("gui.creraces.night_fairy_info_gui.button_empty1"), e -> {
			if (FairyInfoAllowProcedure.execute(entity)) {
				// Send a Button Press to the Server
				int x = NightFairyInfoGUIScreen.this.x;
				int y = NightFairyInfoGUIScreen.this.y;
				CreracesMod.PACKET_HANDLER.sendToServer(new NightFairyInfoGUIButtonMessage(2, x, y, z));
				NightFairyInfoGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 258, this.f_97736_ + 142, 18, 20).m_253136_();
		this.m_142416_(button_empty1);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Visibility of both small buttons follows FairyInfoAllowProcedure on each m_181908_ call;
		// the back button stays visible.
		button_empty.f_93624_ = FairyInfoAllowProcedure.execute(entity);
		button_empty1.f_93624_ = FairyInfoAllowProcedure.execute(entity);
	}
}
