/*
 * Client screen for the dryad race-selection page. It draws layered textures and translated text
 * rows around a 176 by 166 menu area and adds four image buttons. Each button sends its index (0
 * to 3) to the server and runs the same handler on the client. Procedure checks decide which
 * layers, labels and buttons appear. The background and labels are re-checked on every frame, and
 * button visibility on every container tick. A custom tooltip replaces the normal slot tooltip
 * over one small icon.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceDryadGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectDryadProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnLoreAddonsEnabledProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowDryadProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceDryadGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceDryadGUIScreen extends AbstractContainerScreen<RaceDryadGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied once from the menu. x, y and z go into every button message, and entity is passed to
	 * the procedures and the local button handler.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	/**
	 * Buttons are kept in fields so the tick method can switch their visibility after init has
	 * created them.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceDryadGUIScreen(RaceDryadGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These image sizes feed the base class centring, leftPos = (width - 176) / 2. A 480 pixel
		// wide window gives leftPos 152, so art drawn at leftPos - 142 starts at x 10. Much of the
		// art lies outside the 176 by 166 box.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	/**
	 * The world is dimmed first. Then the base class draws the background, widgets and labels. The
	 * tooltip comes last so it sits on top.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean mouseInCustomTooltipRegion = false;
		// The hit box matches the 16 pixel icon drawn at leftPos - 142, topPos - 29, tested with
		// strict bounds. With leftPos 152 it accepts mouse x from 11 to 27 only.
		if (ReturnGStateEnabledProcedure.execute()) {
			// check if mouse is within region
			if (mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 142 + 18 && mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 29 + 18) {
				mouseInCustomTooltipRegion = true;
				String tooltipText = ReturnGStateTooltipProcedure.execute();
				if (tooltipText != null) {
					// Each newline in the procedure text becomes its own literal line of the
					// tooltip.
					guiGraphics.m_280666_(this.f_96547_, Arrays.stream(tooltipText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
				}
			}
		}
		// Once the mouse is in the region, the slot tooltip is skipped even if the procedure text
		// was null and nothing was shown.
		if (!mouseInCustomTooltipRegion) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Each blit here draws a whole texture at its native size (u and v are 0, and the size
		// equals the texture size). Later calls paint over earlier ones, so this order sets the
		// stacking.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_earth2_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		if (ShowDryadProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dryad_splash.png"), this.f_97735_ - 15, this.f_97736_ - 3, 0, 0, 200, 179, 200, 179);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowDryadProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dryad_text.png"), this.f_97735_ + 48, this.f_97736_ - 35, 0, 0, 74, 21, 74, 21);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_3.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// These three icons sit at the same y as the first row of each label group drawn in the
		// labels method (-2, 61 and 115). They sit just left of the text column at -124.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 115, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 61, 0, 0, 16, 16, 16, 16);
		// The wheel layers are checked one at a time against the same condition. With the
		// condition true they stack background, border, panel and then the four category overlays
		// at a smaller inset.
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		// Seasonal overlays share nearly the same spot above the title. If more than one procedure
		// returns true, the later one is drawn over the earlier.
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
		// Drawn in the same 16 pixel slot as the previous icon, so when both checks pass this one
		// covers it.
		if (ReturnLoreAddonsEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/f.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}

		// Turns off the blending turned on at the start of this method, so later drawing is not
		// left in blend mode.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is the GLFW escape key. Closing through the player closes the container
		// itself, not just this screen. Returning true keeps the base class from also handling the
		// key.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates are relative to leftPos and topPos, because the base class shifts the
		// pose before calling this method. -124 therefore lines up with the text column next to
		// the icons drawn at -142.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_page_counter"), 75, 205, -1, false);
		// Rows are spaced 9 pixels apart. The first group of six uses one colour, and the next two
		// groups (five and six rows) share a second colour.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row5_1"), -124, 34, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row6_1"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row1_2"), -124, 61, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row2_2"), -124, 70, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row3_2"), -124, 79, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row4_2"), -124, 88, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row5_2"), -124, 97, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row1_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row2_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row3_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row4_3"), -124, 142, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row5_3"), -124, 151, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_row6_3"), -124, 160, -52429, false);
		// These two rows sit beside the icon at y -29 and appear only while the same condition
		// that shows that icon and its tooltip holds.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dryad_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		// The base init runs first because it sets leftPos and topPos, which every button position
		// below depends on.
		super.m_7856_();
		// The arguments are position, size, texture origin, the vertical offset of the hover image
		// (48), the atlas, and the atlas size. The 86 by 96 atlas holds two 48 pixel high states
		// stacked.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					// These locals shadow the screen coordinates only for readability. z is read
					// straight from the field.
					int x = RaceDryadGUIScreen.this.x;
					int y = RaceDryadGUIScreen.this.y;
					// The index goes to the server, and the same handler runs here with the
					// client-side player so local state follows the click at once.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceDryadGUIButtonMessage(0, x, y, z));
					RaceDryadGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = RaceDryadGUIScreen.this.x;
					int y = RaceDryadGUIScreen.this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceDryadGUIButtonMessage(1, x, y, z));
					RaceDryadGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = RaceDryadGUIScreen.this.x;
					int y = RaceDryadGUIScreen.this.y;
					// Checked again at click time, apart from the visibility set in the tick
					// method.
					if (ShowDryadProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceDryadGUIButtonMessage(2, x, y, z));
						RaceDryadGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					int x = RaceDryadGUIScreen.this.x;
					int y = RaceDryadGUIScreen.this.y;
					// Same pattern as the traits button, gated by the selection procedure with the
					// player as argument.
					if (AllowSelectDryadProcedure.execute(entity)) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceDryadGUIButtonMessage(3, x, y, z));
						RaceDryadGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Recomputed on every container tick, so a hidden button reappears as soon as its
		// procedure returns true, and a hidden widget receives no clicks.
		imagebutton_traits_button.f_93624_ = ShowDryadProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelectDryadProcedure.execute(entity);
	}
}
