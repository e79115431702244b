/*
 * Draws a summer fairy race-selection page on top of a container menu and turns its two image
 * buttons into network messages. The constructor copies the world, block position and player from
 * the menu. The background pass layers textures, the label pass writes the localized trait rows,
 * and the full render pass adds a hover tooltip for an optional icon. Several procedures are
 * queried on every frame or tick rather than cached, so the seasonal decorations, wheel panel,
 * optional icon and info button visibility follow their current results. Each button click sends a
 * message with a button id and the stored coordinates to the server, and the click handler also
 * runs the same handler locally.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceSummerFairyGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectSummerFairyProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceSummerFairyGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceSummerFairyGUIScreen extends AbstractContainerScreen<RaceSummerFairyGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block coordinates taken from the menu and passed unchanged in every button message.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	/**
	 * Created in the init override, and the tick override reads the info button, so these fields
	 * stay null and must not be touched before init runs.
	 */
	ImageButton imagebutton_info_button;
	ImageButton imagebutton_traits_button;

	public RaceSummerFairyGUIScreen(RaceSummerFairyGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// 176 by 166 is the base size the parent uses to centre the screen. Every texture and
		// label offset below is relative to the resulting left/top corner, and many offsets are
		// negative or larger than this size, so the drawn art extends well outside this box.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;

		menuStateUpdateActive = false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The backdrop is drawn before the parent render call, which in turn runs the background
		// and label passes below.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		if (ReturnGStateEnabledProcedure.execute()) {
			// The hover box is the 16 by 16 icon drawn at offset (-142, -29) in the background
			// pass, with exclusive bounds: with a left edge of 200, mouseX must lie from 59 to 75.
			if (mouseX > this.f_97735_ + -142 && mouseX < this.f_97735_ + -124 && mouseY > this.f_97736_ + -29 && mouseY < this.f_97736_ + -11) {
				String hoverText = ReturnGStateTooltipProcedure.execute();
				// The text is split on newlines so each line becomes its own literal component in
				// a multi-line tooltip.
				if (hoverText != null) {
					guiGraphics.m_280666_(f_96547_,
							Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.<Component>toList()),
							mouseX, mouseY);
				}
				// This is set even when the text is null, so hovering the icon suppresses the
				// default tooltip whether or not anything was drawn.
				customTooltipShown = true;
			}
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the tint to opaque white and enables blending so the PNG alpha channels let
		// earlier layers show through. Blending is switched off again at the end so it does not
		// carry into later rendering.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draw order is layer order: background, border, title, splash art, name text and
		// difficulty bar are painted in sequence, each later image covering earlier ones where
		// they overlap.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_summer_bg.png"), this.f_97735_ + -4, this.f_97736_ + -26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ + -25, this.f_97736_ + -47, 0, 0, 225, 264, 225, 264);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ + -7, this.f_97736_ + -54, 0, 0, 188, 60, 188, 60);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/summer_fairy_splash.png"), this.f_97735_ + -52, this.f_97736_ + -29, 0, 0, 200, 200, 200, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/fairy_text.png"), this.f_97735_ + 45, this.f_97736_ + -39, 0, 0, 84, 26, 84, 26);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// Five 16 by 16 crystal icons sit in a column at x -142, 18 pixels left of the label
		// column, at y values -2, 43, 88 and 124 that match label rows, plus one at 178.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ + -142, this.f_97736_ + -2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ + -142, this.f_97736_ + 88, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ + -142, this.f_97736_ + 124, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green.png"), this.f_97735_ + -142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ + -142, this.f_97736_ + 178, 0, 0, 16, 16, 16, 16);
		// Each of the eight wheel layers repeats the same check, so the procedure runs eight times
		// per frame. The three 150-pixel frames go first, then the 100-pixel wheel and its
		// category overlays on top, inset by 26 and 28 pixels.
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		// Each seasonal banner has its own independent check. If more than one returns true, they
		// are drawn in the same strip, with the later one over the earlier.
		if (ShowChristmasProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		if (ShowHalloweenProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		if (ShowMidsummerProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		// Uses the same check as the hover box in the render method and the two extra label lines,
		// so the icon, its text and its tooltip appear together.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ + -142, this.f_97736_ + -29, 0, 0, 16, 16, 16,
					16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape closes the container
		if (key == 256) {
			// Closes through the local player's container instead of the parent. Returning true
			// keeps the parent from also handling the key.
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates here are relative to the screen's left/top corner, matching the
		// offsets in the background pass. Rows within a group are 9 pixels apart, and the groups
		// start at y -2, 43, 88 and 142.
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_page_counter"), 75, 205, -1, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row1_3"), -124, 88, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row2_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row3_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row4_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row5_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row1_4"), -124, 142, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_row2_4"), -124, 151, -52429, false);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_mf1"), -124, -29, -1, false);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_summer_fairy_gui.label_mf2"), -124, -20, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The texture atlas is 49 by 40: two 20-pixel-high states are stacked, with the hover
		// state read 20 pixels lower.
		imagebutton_info_button = new ImageButton(this.f_97735_ + -41, this.f_97736_ + -35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					// The local x and y copy the fields, while z is read from the field directly;
					// all three go into the message.
					int x = this.x;
					int y = this.y;
					// Checked again at click time in addition to the visibility set each tick.
					// When it fails, nothing is sent or run.
					if (AllowSelectSummerFairyProcedure.execute(entity)) {
						// Id 0 selects the info action. The server gets the message, and the same
						// handler also runs on the client with identical arguments.
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceSummerFairyGUIButtonMessage(0, x, y, z));
						RaceSummerFairyGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
					}
				});
		m_142416_(imagebutton_info_button);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ + -35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = this.x;
					int y = this.y;
					// Id 1 is sent without any check, so the traits action works whenever the
					// button is clicked.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceSummerFairyGUIButtonMessage(1, x, y, z));
					RaceSummerFairyGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		m_142416_(imagebutton_traits_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Re-evaluated every tick so the info button appears or disappears as the procedure's
		// result changes. This dereferences the field set in init.
		imagebutton_info_button.f_93624_ = AllowSelectSummerFairyProcedure.execute(entity);
	}
}
