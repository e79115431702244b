/*
 * Shows the goblin race page of a race-selection screen on the client, layering textures and
 * translated labels around a fixed 176 by 166 panel. The panel origin f_97735_/f_97736_ anchors
 * every texture, button and hover region, so all positions move together when the window is
 * resized. Several procedures are checked again on each frame or tick to decide which layers,
 * labels and buttons appear. Each of the four buttons sends a RaceGoblinGUIButtonMessage with its
 * own id (0 to 3) and the menu's x, y and z to the server, then runs the same action locally.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceGoblinGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect20Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowGoblinProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceGoblinGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Built from a RaceGoblinGUIMenu, whose world, position and player it copies so that button
 * handlers and procedures can use them without going back to the menu.
 */
public class RaceGoblinGUIScreen extends AbstractContainerScreen<RaceGoblinGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * The menu's block position, passed unchanged in every button message.
	 */
	private final int x, y, z;
	private final Player entity;
	/**
	 * Raised and lowered within updateMenuState and read nowhere else in this class.
	 */
	private boolean menuStateUpdateActive = false;
	/**
	 * Button fields are assigned in m_7856_, so they are null until the screen is initialised;
	 * m_181908_ relies on that having run first.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceGoblinGUIScreen(RaceGoblinGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The superclass centres the panel from this size, so on a 427-pixel-wide window the
		// origin f_97735_ becomes (427 - 176) / 2 = 125, with integer division.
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
		// Draw order is background, then the superclass frame with its widgets and labels, then at
		// most one tooltip, so the tooltip stays on top.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// The hover test uses the same condition that draws mf.png, so the custom tooltip can only
		// appear over an icon that is visible.
		if (ReturnGStateEnabledProcedure.execute()) {
			// Strict bounds give an 18-pixel square around the 16-pixel mf.png icon drawn at
			// (-142, -29); with f_97735_ = 200, mouseX must be 59 to 75.
			if ((mouseX > f_97735_ - 142) && (mouseX < f_97735_ - 124) && (mouseY > f_97736_ - 29) && (mouseY < f_97736_ - 11)) {
				String gstatetext = ReturnGStateTooltipProcedure.execute();
				// Each line of the returned text becomes its own literal component. If the text is
				// null nothing is drawn, but the flag below is still set.
				if (gstatetext != null) {
					guiGraphics.m_280666_(f_96547_, Arrays.stream(gstatetext.split("\n"))
							.map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
				}
				// Setting the flag stops the default slot tooltip from also being drawn while the
				// pointer is over the icon.
				customTooltipShown = true;
			}
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Colour is reset and blending switched on so the layered PNGs draw with their
		// transparency; blending is switched off again at the end.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Later draws cover earlier ones, so the background, border and title must stay in this
		// order beneath the splash art and decorations.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowGoblinProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/goblin_splash.png"), this.f_97735_ - 15, this.f_97736_ - 13, 0, 0, 200, 200, 200, 200);
		}
		if (ShowGoblinProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/goblin_text.png"), this.f_97735_ + 46, this.f_97736_ - 39, 0, 0, 80, 25, 80, 25);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// The three crystal icons sit at the first row of each label group drawn in m_280003_ (y
		// -2, 43 and 106).
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142, this.f_97736_ + 106, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		// The wheel layers are drawn to the right of the panel. Each one checks ShowCloseProcedure
		// again, so the procedure runs several times per frame.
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
			// The six wheel_gui images share one 100 by 100 position, 26 pixels inside the
			// 150-pixel wheel frame; each stat overlay is painted over the base wheel.
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_3.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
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
		// Each seasonal check is made separately, so if more than one returns true their
		// decorations overlap at almost the same spot.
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
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// 256 is the GLFW escape key code. Escape closes the menu through the client player and
		// returns true so the superclass does not handle the key as well.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates are relative to the panel origin, unlike the absolute coordinates used
		// in m_7286_.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_page_counter"), 70, 205, -1, false);
		// Text starts at x -124, two pixels to the right of the 16-pixel crystal icons at x -142.
		// Rows are 9 pixels apart, and each group of rows starts at its icon's y.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row6_2"), -124, 88, -13369549, false);
		// The third group of rows uses a different colour from the first two groups.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row1_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row2_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_row3_3"), -124, 124, -52429, false);
		// These two lines appear beside mf.png only when ReturnGStateEnabledProcedure allows it,
		// the same condition that gates the icon and its tooltip.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_goblin_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		// The superclass call comes first because it computes f_97735_ and f_97736_, which every
		// button position below uses.
		super.m_7856_();
		// The texture is 86 by 96, holding two 48-pixel-high states stacked vertically; the 48
		// offset switches to the lower state while the button is hovered.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			int x = RaceGoblinGUIScreen.this.x;
			int y = RaceGoblinGUIScreen.this.y;
			// The server receives the action by id and position, and the same handler also runs
			// immediately on the client so local state follows without waiting for the server.
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceGoblinGUIButtonMessage(0, x, y, z));
			RaceGoblinGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = RaceGoblinGUIScreen.this.x;
			int y = RaceGoblinGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceGoblinGUIButtonMessage(1, x, y, z));
			RaceGoblinGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
			int x = RaceGoblinGUIScreen.this.x;
			int y = RaceGoblinGUIScreen.this.y;
			// The click is checked again here, so the traits action is sent only if
			// ShowGoblinProcedure still allows it at the moment of the click, not just when
			// visibility was last updated.
			if (ShowGoblinProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceGoblinGUIButtonMessage(2, x, y, z));
				RaceGoblinGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
			int x = RaceGoblinGUIScreen.this.x;
			int y = RaceGoblinGUIScreen.this.y;
			// The info button is gated by AllowSelect20Procedure for the client player, the same
			// test that controls its visibility in m_181908_.
			if (AllowSelect20Procedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceGoblinGUIButtonMessage(3, x, y, z));
				RaceGoblinGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		imagebutton_traits_button.f_93624_ = ShowGoblinProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelect20Procedure.execute(entity);
	}
}
