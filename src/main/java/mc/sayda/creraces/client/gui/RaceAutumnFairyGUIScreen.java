/*
 * Draws a fairy race page from stacked textures, translated labels and two image buttons, using
 * the block position and player taken from the menu. m_7286_ layers the images, m_280003_ writes
 * the text, and m_88315_ runs the base drawing and then shows a custom tooltip over one small
 * icon. Both buttons send a RaceAutumnFairyGUIButtonMessage to the server and pass the same
 * arguments to its local handler. The buttons are created in m_7856_, and m_181908_ reads the info
 * button afterwards, so m_7856_ must run before the first m_181908_ call.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceAutumnFairyGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectAutumnFairyProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceAutumnFairyGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceAutumnFairyGUIScreen extends AbstractContainerScreen<RaceAutumnFairyGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied once from the menu; x and y are read again in each button callback, and all three go
	 * into every button message.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	/**
	 * Stays null until m_7856_ runs; m_181908_ then sets its visibility on every call.
	 */
	ImageButton imagebutton_info_button;
	ImageButton imagebutton_traits_button;

	public RaceAutumnFairyGUIScreen(RaceAutumnFairyGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Sets a 176 by 166 box, but the drawing in m_7286_ uses offsets from f_97735_ and
		// f_97736_ that are often negative, so images extend past it. For example, the border at
		// (-25, -47) spans 225 by 264.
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
		// m_280273_ runs before super, so anything super draws lands on top of it.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// The hover test uses strict bounds. With f_97735_ at 200, mouseX from 59 to 75 qualifies,
		// and 58 or 76 does not. The area lines up with mf.png, drawn at the same (-142, -29)
		// offset.
		if (ReturnGStateEnabledProcedure.execute()
				&& mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 142 + 18
				&& mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 29 + 18) {
			String tooltip = ReturnGStateTooltipProcedure.execute();
			if (tooltip != null)
				guiGraphics.m_280666_(f_96547_, Arrays.stream(tooltip.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
			customTooltipShown = true;
		}
		if (!customTooltipShown) this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader colour to opaque white and turns on blending so the PNG alpha
		// composes. Blending is turned off again at the end so later drawing is not affected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Call order is layer order: each later image draws over the earlier ones, so the splash
		// covers the title, border and background where they overlap.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_autumn_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/autumn_fairy_splash.png"), this.f_97735_ - 19, this.f_97736_ - 37, 0, 0, 175, 275, 175, 275);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/fairy_text.png"), this.f_97735_ + 45, this.f_97736_ - 39, 0, 0, 84, 26, 84, 26);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// These icons share x offset -142 and sit at y offsets -2, 43, 88 and 124, which match the
		// first label of each group in m_280003_. The label x of -124 starts two pixels after a
		// 16-pixel icon ends at -126.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 88, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 124, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 178, 0, 0, 16, 16, 16, 16);
		// ShowCloseProcedure is evaluated separately for each of the eight wheel images below, all
		// keyed on the same player. The wheel is drawn to the right of the box at +183, and the
		// inner 100-pixel images are inset at +209, -3.
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		// The three seasonal checks are independent; if more than one returns true, the
		// decorations draw over each other at almost the same spot.
		if (ShowChristmasProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		if (ShowHalloweenProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		if (ShowMidsummerProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		// Uses the same condition and offset as the tooltip hover area in m_88315_.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 calls m_6915_ on f_96541_.f_91074_ and returns true, so super never
		// receives that key. All other keys are passed on to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Unlike m_7286_, these coordinates are not offset by f_97735_ and f_97736_; the same
		// places are expressed relative to the box.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_page_counter"), 75, 205, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row4_2"), -124, 70, -13369549, false);
		// The third and fourth label groups switch to a second colour value. Rows are spaced 9
		// pixels apart, with an 18-pixel gap between groups.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row1_3"), -124, 88, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row2_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row3_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row4_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row5_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row1_4"), -124, 142, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_row2_4"), -124, 151, -52429, false);
		// These two labels sit at y -29 and -20, beside the mf.png icon, and appear only under the
		// same condition that draws it.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_mf1"), -124, -29, -1, false);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_autumn_fairy_gui.label_mf2"), -124, -20, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The button is 49 by 20 at (-41, -35). The 49 by 40 texture holds two 20-pixel-high
		// states, which is what the vertical step of 20 selects between.
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
			// Local x and y shadow the fields with the same values; z is read straight from the
			// field.
			int x = this.x;
			int y = this.y;
			// Checked again at click time even though m_181908_ hides the button when the check
			// fails. Message id 0 is sent to the server, and the same handler runs on the client
			// with identical arguments.
			if (AllowSelectAutumnFairyProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceAutumnFairyGUIButtonMessage(0, x, y, z));
				RaceAutumnFairyGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
			}
		});
		this.m_142416_(imagebutton_info_button);
		// Has the same layout rules as the info button. Its message id is 1, and it has no
		// selection check, so it always sends and runs locally.
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceAutumnFairyGUIButtonMessage(1, x, y, z));
			RaceAutumnFairyGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_traits_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Recomputes on every call, so the info button appears or disappears as soon as
		// AllowSelectAutumnFairyProcedure changes its result for this player.
		this.imagebutton_info_button.f_93624_ = AllowSelectAutumnFairyProcedure.execute(entity);
	}
}
