/*
 * Client screen over a RaceNaiadGUIMenu that layers textures, translated labels and four image
 * buttons, with several of them shown or hidden by the procedure classes. The constructor copies
 * the menu's world, position and player. m_7286_ stacks the textures and m_280003_ writes the text
 * rows beside them. m_88315_ picks either a custom tooltip for the state icon or the default one.
 * Each button sends a RaceNaiadGUIButtonMessage with its index and the menu position to the
 * server, then runs the same action locally. m_181908_ re-reads two procedures to set the traits
 * and info buttons' f_93624_, so it needs the buttons that m_7856_ creates.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceNaiadGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectNaiadProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnLoreAddonsEnabledProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowNaiadProcedure;
import mc.sayda.creraces.world.inventory.RaceNaiadGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceNaiadGUIScreen extends AbstractContainerScreen<RaceNaiadGUIMenu> implements CreracesModScreens.ScreenAccessor {
	/**
	 * Copied from the container in the constructor; x, y and z go into every button message, and
	 * entity feeds ShowCloseProcedure, AllowSelectNaiadProcedure and the local button actions.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Raised and lowered within updateMenuState, so it reads false at any time outside that call.
	 */
	private boolean menuStateUpdateActive = false;
	/**
	 * All four buttons stay null until m_7856_ builds them, and m_181908_ writes f_93624_ on two
	 * of them, so m_181908_ must not run before m_7856_.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	/**
	 * Takes world, x, y, z and entity from the menu rather than from the inventory argument, then
	 * stores 176 and 166 in f_97726_ and f_97727_.
	 */
	public RaceNaiadGUIScreen(RaceNaiadGUIMenu container, Inventory inventory, Component text) {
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
		// Call order sets the layering: whatever m_280273_ draws lies under the superclass pass,
		// and the tooltip is drawn last so it sits on top.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// The state icon shows its own tooltip instead of the default one
		boolean customTooltipShown = false;
		// Hit box for the state icon drawn at offset (-142, -29) in m_7286_, with strict bounds;
		// for example with f_97735_ = 200 and f_97736_ = 100, mouseX 59 to 75 and mouseY 72 to 88
		// count as a hover.
		if (ReturnGStateEnabledProcedure.execute() && mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 124 && mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 11) {
			String hoverText = ReturnGStateTooltipProcedure.execute();
			// A null tooltip draws nothing, but the flag below is still set, so hovering the icon
			// then suppresses the default tooltip as well.
			if (hoverText != null) {
				// Each "\n"-separated piece becomes its own Component line, so "a\nb" shows as two
				// rows.
				guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
			}
			customTooltipShown = true;
		}
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader color to opaque white and turns on blending for the translucent
		// layers; blending is turned off again after the last layer.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Each blit passes u and v of 0 and a size equal to the texture size, so the whole image
		// is drawn at 1:1; later calls draw over earlier ones, so reordering these changes what is
		// visible.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_water_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);

		if (ShowNaiadProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/naiad_splash.png"), this.f_97735_ - 7, this.f_97736_ + 7, 0, 0, 200, 179, 200, 179);
		}

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);

		if (ShowNaiadProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/naiad_text.png"), this.f_97735_ + 51, this.f_97736_ - 38, 0, 0, 72, 24, 72, 24);
		}

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_3.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);

		// The three crystal icons sit at vertical offsets 124, -2 and 70, the same offsets where
		// the three label groups in m_280003_ start.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 124, 0, 0, 16, 16, 16, 16);

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 70, 0, 0, 16, 16, 16, 16);

		// ShowCloseProcedure is called again for each layer; when true, nine layers stack: three
		// 150-pixel images at (+183, -31), then six 100-pixel images at (+209, -3).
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_3.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}

		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}

		// The seasonal decorations are checked independently and share almost the same spot, so if
		// more than one procedure returns true they overlap.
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

		// f.png goes on the same 16-pixel spot as mf.png and is drawn after it, so it covers it
		// when both procedures return true.
		if (ReturnLoreAddonsEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/f.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// 256 is the GLFW Escape key code; it is handled here by calling m_6915_ on f_91074_ and
		// returning true, so the superclass never receives it.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Every label passes false as its last argument, and the page counter sits below the other
		// rows at (75, 205).
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_page_counter"), 75, 205, -1, false);
		// The rows are 9 apart at x = -124, 18 to the right of the crystal icons' -142; the first
		// group runs from -2 to 52 in seven rows and the second from 70 to 106 in five.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row5_1"), -124, 34, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row6_1"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row7_1"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row1_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row2_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row3_2"), -124, 88, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row4_2"), -124, 97, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row5_2"), -124, 106, -13369549, false);
		// The third group, six rows from 124 to 169, uses a different value (-52429) from the
		// first two groups' -13369549.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row1_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row2_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row3_3"), -124, 142, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row4_3"), -124, 151, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row5_3"), -124, 160, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_row6_3"), -124, 169, -52429, false);

		// Two rows at -29 and -20 beside the state icon, each gated by its own
		// ReturnGStateEnabledProcedure call, so they appear or vanish together.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_mf1"), -124, -29, -1, false);
		}

		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_naiad_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		// The superclass runs first, and each button position is then offset from f_97735_ and
		// f_97736_.
		super.m_7856_();

		// ImageButton arguments are position, size, texture start (0, 0), the 48-pixel step to the
		// second image, the atlas and its size; the 96-pixel atlas holds two 48-pixel images. The
		// packet goes to the server first, then the same index runs through handleButtonAction on
		// the client.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			// Send the button press to the server
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceNaiadGUIButtonMessage(0, x, y, z));
			// Handle the button press on the client
			RaceNaiadGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);

		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			// Send the button press to the server
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceNaiadGUIButtonMessage(1, x, y, z));
			// Handle the button press on the client
			RaceNaiadGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);

		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
			// The click checks ShowNaiadProcedure again, the same check m_181908_ uses for
			// f_93624_, so a press is dropped whenever the check fails at click time.
			if (ShowNaiadProcedure.execute()) {
				// Send the button press to the server
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceNaiadGUIButtonMessage(2, x, y, z));
				// Handle the button press on the client
				RaceNaiadGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_traits_button);

		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
			// Mirrors the traits button: AllowSelectNaiadProcedure is checked against the player
			// both here and in m_181908_, and index 3 is sent only when it passes.
			if (AllowSelectNaiadProcedure.execute(entity)) {
				// Send the button press to the server
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceNaiadGUIButtonMessage(3, x, y, z));
				// Handle the button press on the client
				RaceNaiadGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Re-evaluated on each call after the superclass step; the two arrow buttons are never
		// changed here.
		imagebutton_traits_button.f_93624_ = ShowNaiadProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelectNaiadProcedure.execute(entity);
	}
}
