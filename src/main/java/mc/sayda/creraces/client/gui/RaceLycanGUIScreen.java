/*
 * Client-side screen that draws a layered page of textures and translated labels around a
 * RaceLycanGUIMenu, shows a custom hover tooltip over one icon, and wires four image buttons. The
 * world, block coordinates and player all come from the menu passed to the constructor. Static
 * procedures are asked again on each draw and click to decide which layers, labels and buttons
 * take part. Each click sends a RaceLycanGUIButtonMessage with the button id and the stored
 * coordinates to the server and also runs RaceLycanGUIButtonMessage.handleButtonAction locally
 * with the same values. Buttons are built in m_7856_, and m_181908_ then updates the f_93624_ flag
 * of two of them.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceLycanGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect10Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowBeastmenProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceLycanGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Implements CreracesModScreens.ScreenAccessor so outside code can push element state through
 * updateMenuState.
 */
public class RaceLycanGUIScreen extends AbstractContainerScreen<RaceLycanGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block coordinates copied from the menu; they are sent unchanged in every button message.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	/**
	 * Copies the menu's world, coordinates and player into final fields so the button callbacks
	 * and procedures can use them without going back to the menu; f_97726_ and f_97727_ are set to
	 * 176 by 166, although the background textures drawn later reach beyond that area.
	 */
	public RaceLycanGUIScreen(RaceLycanGUIMenu container, Inventory inventory, Component text) {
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

		// The hover test only runs while ReturnGStateEnabledProcedure is true, the same condition
		// that draws mf.png at offset -142, -29.
		if (ReturnGStateEnabledProcedure.execute()) {
			// Both bounds are exclusive, so with f_97735_ = 100 only mouseX 59 to 75 counts, a
			// 17-pixel band that covers the 16-pixel icon.
			if (mouseX > f_97735_ - 142 && mouseX < f_97735_ - 124) {
				if (mouseY > f_97736_ - 29 && mouseY < f_97736_ - 11) {
					// Multi-line text is split on newline characters and each line becomes its own
					// literal component, so one string can produce a tooltip of several rows.
					String hoverText = ReturnGStateTooltipProcedure.execute();
					if (hoverText != null) {
						guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
					}
					// Set even when hoverText is null, so hovering the icon always suppresses the
					// default tooltip drawn by m_280072_, even when nothing replaces it.
					customTooltipShown = true;
				}
			}
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		// Blending stays on for every layer so transparent texture areas show what lies beneath;
		// it is switched off again at the end so later drawing is not affected.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Offsets are relative to f_97735_ and f_97736_, so the whole page moves with those two
		// values; the final four numbers give the region and full texture size, which are equal
		// here, so each image is drawn whole.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);

		if (ShowBeastmenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/lycanthrope_splash.png"), this.f_97735_ - 17, this.f_97736_ - 3, 0, 0, 200, 180, 200, 180);
		}

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);

		if (ShowBeastmenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/lycanthrope_text.png"), this.f_97735_ + 26, this.f_97736_ - 35, 0, 0, 119, 21, 119, 21);
		}

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);

		// ShowCloseProcedure is called once per wheel layer, so all eight wheel textures appear or
		// vanish together as long as its result does not change within one draw.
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
			// The inner wheel images are 100 pixels square and placed 26 and 28 pixels inside the
			// 150-pixel wheel frames.
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}

		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_3.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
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

		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}

		// The three seasonal decorations share nearly the same spot, so if more than one procedure
		// is true, the later draw covers the earlier one and midsummer ends up on top.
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
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_page_counter"), 70, 205, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row1_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row2_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row3_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row4_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row5_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_row6_3"), -124, 142, -52429, false);
		// Both mf lines use the same condition as the mf.png icon and its tooltip, so the icon,
		// its two labels and the hover area always appear together.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_lycan_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		// The superclass runs first and sets f_97735_ and f_97736_, which the button positions
		// below are based on.
		super.m_7856_();
		// The texture is 96 pixels tall, twice the 48-pixel button height, and the 48 argument is
		// the vertical step between the two button images stacked in it; the other buttons follow
		// the same 2x pattern (40 = 2 x 20).
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					// The local x and y hide the fields of the same name, while z is read from the
					// field directly; all three hold the coordinates from the menu.
					int x = this.x;
					int y = this.y;
					// The message goes to the server and the same action runs on the client at
					// once, so both sides handle button id 0.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceLycanGUIButtonMessage(0, x, y, z));
					RaceLycanGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);

				});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceLycanGUIButtonMessage(1, x, y, z));
					RaceLycanGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);

				});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = this.x;
					int y = this.y;
					// The click checks ShowBeastmenProcedure again instead of trusting the
					// f_93624_ flag set in m_181908_, so a stale flag cannot trigger action 2.
					if (ShowBeastmenProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceLycanGUIButtonMessage(2, x, y, z));
						RaceLycanGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}

				});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					int x = this.x;
					int y = this.y;
					// The same AllowSelect10Procedure check guards action 3 at click time as well
					// as its f_93624_ flag.
					if (AllowSelect10Procedure.execute(entity)) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceLycanGUIButtonMessage(3, x, y, z));
						RaceLycanGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}

				});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		this.imagebutton_traits_button.f_93624_ = ShowBeastmenProcedure.execute();
		this.imagebutton_info_button.f_93624_ = AllowSelect10Procedure.execute(entity);
	}
}
