/*
 * Draws a selection page out of stacked textures and translated text labels, showing or hiding
 * parts according to procedure checks that are queried again on every call, with no result cached.
 * m_7286_ lays down the textures, m_280003_ the labels, and m_88315_ adds one custom hover tooltip
 * on top of the default one. m_7856_ builds four image buttons, and each sends a
 * RaceAuraiGUIButtonMessage with index 0 to 3 to the server while also running handleButtonAction
 * with the same arguments on the client. m_181908_ then sets f_93624_ on two of those buttons from
 * the same procedures that gate their clicks.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceAuraiGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectAuraiProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnLoreAddonsEnabledProcedure;
import mc.sayda.creraces.procedures.ShowAuraiProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceAuraiGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceAuraiGUIScreen extends AbstractContainerScreen<RaceAuraiGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied from the menu and forwarded unchanged in every button message; no drawing here uses
	 * them.
	 */
	private final int x, y, z;
	/**
	 * Passed to ShowCloseProcedure, AllowSelectAuraiProcedure and every button's local
	 * handleButtonAction call.
	 */
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	/**
	 * Assigned only in m_7856_; m_181908_ dereferences the traits and info buttons, so it relies
	 * on m_7856_ having run first.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceAuraiGUIScreen(RaceAuraiGUIMenu container, Inventory inventory, Component text) {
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
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		
		// Once the custom box is hit, the default m_280072_ tooltip is skipped even when the
		// procedure returns null, so that box shows either the procedure's text or nothing at all.
		boolean customTooltipShown = false;
		// Bounds are strict, so with f_97735_ = 100 only mouseX -41 through -25 qualify, a
		// 17-pixel span starting one pixel right of the 16-pixel mf.png icon drawn at f_97735_ -
		// 142; the Y range works the same way against f_97736_ - 29.
		if (ReturnGStateEnabledProcedure.execute() && mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 124 && mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 11) {
			String hoverText = ReturnGStateTooltipProcedure.execute();
			if (hoverText != null) {
				// Each line of the text becomes its own component, so "a\nb" produces a two-line
				// tooltip.
				guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
			}
			customTooltipShown = true;
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Colour is reset and blending enabled before any texture is drawn, and blending is turned
		// off again after the last one.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draw order sets layering: each later texture covers the earlier ones, so the border and
		// title sit above the splash.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_air_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		if (ShowAuraiProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/aurai_splash.png"), this.f_97735_ - 7, this.f_97736_ - 2, 0, 0, 200, 179, 200, 179);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowAuraiProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/aurai_text.png"), this.f_97735_ + 50, this.f_97736_ - 39, 0, 0, 73, 26, 73, 26);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_3.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// The two crystals sit at the same Y offsets, -2 and 79, as the first rows of the two
		// label blocks in m_280003_.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 79, 0, 0, 16, 16, 16, 16);
		// ShowCloseProcedure is queried once per layer, eight times per call; the first three
		// layers share one 150 by 150 anchor and the next five share one 100 by 100 anchor,
		// stacking in this order.
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		// The three seasonal checks are independent, so more than one decoration can be drawn at
		// nearly the same spot, the later ones on top.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			// mf.png and f.png share one position, so when both checks pass f.png covers mf.png,
			// while the hover tooltip still depends only on ReturnGStateEnabledProcedure.
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		if (ReturnLoreAddonsEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/f.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed here by the m_6915_ call and never reaches super; every other
		// key is delegated.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Labels are translation keys drawn without shadow; -1, -13369549 and -52429 are the
		// colour arguments for the three groups.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_page_counter"), 75, 205, -1, false);
		// Rows step down 9 pixels each, from Y -2 to 61 for this first block.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row5_1"), -124, 34, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row6_1"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row7_1"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row8_1"), -124, 61, -13369549, false);
		// The second colour block starts at 79 and its _3 rows continue the same 9-pixel step from
		// 124 to 151 without a gap.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row1_2"), -124, 79, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row2_2"), -124, 88, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row3_2"), -124, 97, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row4_2"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row5_2"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row1_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row2_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row3_3"), -124, 142, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_row4_3"), -124, 151, -52429, false);
		// These two rows at Y -29 and -20 line up with the mf.png icon and appear under the same
		// check as that icon and its tooltip.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_aurai_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Each ImageButton reads its atlas as two stacked states; here the 86 by 96 texture holds
		// two 48-pixel rows, the second offset by 48.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					// The message goes to the server and the same action runs immediately on the
					// client, both with index 0; the other buttons use 1, 2 and 3.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceAuraiGUIButtonMessage(0, x, y, z));
					RaceAuraiGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceAuraiGUIButtonMessage(1, x, y, z));
					RaceAuraiGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = this.x;
					int y = this.y;
					// The click re-checks ShowAuraiProcedure at press time, so the action depends
					// on the current result rather than on the last m_181908_ refresh.
					if (ShowAuraiProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceAuraiGUIButtonMessage(2, x, y, z));
						RaceAuraiGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					int x = this.x;
					int y = this.y;
					// Same pattern as the traits button, gated by AllowSelectAuraiProcedure with
					// the player.
					if (AllowSelectAuraiProcedure.execute(entity)) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceAuraiGUIButtonMessage(3, x, y, z));
						RaceAuraiGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Re-read after super on every call, keeping each button's f_93624_ tied to the check that
		// also gates its click.
		this.imagebutton_traits_button.f_93624_ = ShowAuraiProcedure.execute();
		this.imagebutton_info_button.f_93624_ = AllowSelectAuraiProcedure.execute(entity);
	}
}
