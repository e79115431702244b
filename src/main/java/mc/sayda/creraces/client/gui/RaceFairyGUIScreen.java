/*
 * Client-side container screen for a selection page. It paints layered textures and translated
 * text labels around the inherited origin fields f_97735_ and f_97736_, shows a custom tooltip
 * over one icon, and adds four image buttons. Each draw, label or button gated by a procedure
 * check re-runs that check whenever it is reached; nothing is cached. Each button click sends a
 * RaceFairyGUIButtonMessage carrying its id and the screen's x, y, z to the server, and also runs
 * the same handler locally with entity.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceFairyGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect5Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowFairiesProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceFairyGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Holds the world, block position and entity copied from the menu, so button handlers and
 * procedure checks can use them without going back to the container.
 */
public class RaceFairyGUIScreen extends AbstractContainerScreen<RaceFairyGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	/**
	 * These four button fields stay null until m_7856_ builds them, and m_181908_ dereferences two
	 * of them, so it relies on m_7856_ having run first.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	/**
	 * Copies world, x, y, z and entity from the container before anything else reads them, then
	 * sets the inherited size fields to 176 by 166.
	 */
	public RaceFairyGUIScreen(RaceFairyGUIMenu container, Inventory inventory, Component text) {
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
		boolean customTooltipShown = false;
		// The tooltip is gated by the same check that draws the mf.png icon and its two labels, so
		// the hover area only reacts when that icon is on screen.
		if (ReturnGStateEnabledProcedure.execute()) {
			// Bounds are exclusive and match the 16px mf.png icon drawn at (f_97735_ - 142,
			// f_97736_ - 29). For example, with f_97735_ = 200 a mouseX of 59 to 75 hits, while 58
			// or 76 misses.
			if (mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 142 + 18 && mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 29 + 18) {
				String _tltp = ReturnGStateTooltipProcedure.execute();
				if (_tltp != null)
					guiGraphics.m_280666_(this.f_96547_, Arrays.stream(_tltp.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
				// Set even when the procedure returns null, so hovering the icon suppresses the
				// fallback call below although nothing is drawn.
				customTooltipShown = true;
			}
		}
		// m_280072_ runs only when no custom tooltip was handled, so the two never draw in the
		// same frame.
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets the shader tint and turns on default blending so the translucent PNG layers below
		// composite over each other. Blending is turned off again at the end of this method.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draw order sets stacking: each later texture is painted on top of earlier ones, so the
		// background goes first and the border, splash and title follow.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		if (ShowFairiesProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/fairy_splash.png"), this.f_97735_ - 22, this.f_97736_ - 12, 0, 0, 200, 200, 200, 200);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowFairiesProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/fairy_text.png"), this.f_97735_ + 44, this.f_97736_ - 38, 0, 0, 84, 26, 84, 26);
		}
		// The five crystal icons all sit at x = f_97735_ - 142, with y offsets -2, 43, 88, 124 and
		// 178. These match the first row of each label group drawn in m_280003_.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 88, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 124, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 178, 0, 0, 16, 16, 16, 16);
		// ShowCloseProcedure is called once per layer, so all seven wheel layers share one
		// condition but it is evaluated seven times per frame. The first three layers are 150px at
		// (+183, -31), and the last four are 100px overlays stacked at (+209, -3).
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		// The three seasonal decorations share almost the same spot, 151 by 42 at y - 65, so if
		// more than one check passes they overlap, with the later one drawn on top.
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		// Restores the blend state enabled at the start, so later rendering is unaffected.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// For key code 256 the call is consumed here and the super handler is skipped. Every other
		// key is passed through unchanged.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates line up with the texture offsets in m_7286_. For example, x = -124 is
		// the crystal icon x of -142 plus 18, so text starts just right of each 16px icon.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_page_counter"), 73, 205, -1, false);
		// Rows within a group step 9px apart. Groups start at -2, 43, 88, 124 and 178, the y
		// offsets of the five crystal icons, with colour -13369549 for the first three groups and
		// -52429 for the last two.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row6_2"), -124, 88, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row7_2"), -124, 97, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row8_2"), -124, 106, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row1_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row2_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row3_3"), -124, 142, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row4_3"), -124, 151, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row5_3"), -124, 160, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row1_4"), -124, 178, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_row2_4"), -124, 187, -52429, false);
		// These two labels sit at y -29 and -20, beside the mf.png icon, and they use the same
		// check as that icon and its tooltip.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fairy_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// ImageButton arguments: position, 86 by 48 size, texture start 0,0, a 48px vertical step
		// to the hovered frame, and an 86 by 96 atlas holding two frames stacked.
		this.imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			// Local x and y shadow the fields with the same values, while z is read straight from
			// the field, so all three reach the message unchanged.
			int x = RaceFairyGUIScreen.this.x;
			int y = RaceFairyGUIScreen.this.y;
			// The server receives the id through the packet, and handleButtonAction runs the same
			// id on this side at once. Ids 0 to 3 map to left arrow, right arrow, traits and info.
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceFairyGUIButtonMessage(0, x, y, z));
			RaceFairyGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(this.imagebutton_big_arrow_left);
		this.imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = RaceFairyGUIScreen.this.x;
			int y = RaceFairyGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceFairyGUIButtonMessage(1, x, y, z));
			RaceFairyGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(this.imagebutton_big_arrow_right);
		this.imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
			int x = RaceFairyGUIScreen.this.x;
			int y = RaceFairyGUIScreen.this.y;
			// The click re-checks ShowFairiesProcedure, so even if the button is still present
			// after the condition changes, no message is sent.
			if (ShowFairiesProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceFairyGUIButtonMessage(2, x, y, z));
				RaceFairyGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(this.imagebutton_traits_button);
		this.imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
			int x = RaceFairyGUIScreen.this.x;
			int y = RaceFairyGUIScreen.this.y;
			// Info clicks are gated by AllowSelect5Procedure with entity. m_181908_ uses the same
			// check to set this button's f_93624_ flag.
			if (AllowSelect5Procedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceFairyGUIButtonMessage(3, x, y, z));
				RaceFairyGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(this.imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Refreshes f_93624_ on the traits and info buttons from the same checks their click
		// handlers use, so the flag and the click gate agree after each update.
		this.imagebutton_traits_button.f_93624_ = ShowFairiesProcedure.execute();
		this.imagebutton_info_button.f_93624_ = AllowSelect5Procedure.execute(entity);
	}
}
