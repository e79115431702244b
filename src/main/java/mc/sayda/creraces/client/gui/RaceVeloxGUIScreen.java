/*
 * Builds the client-side selection page for the Velox race. The constructor copies the world,
 * block position and player from the menu. Each frame the background method stacks textures, and
 * draws some layers only when a procedure allows it. The label method then writes translated text
 * rows, and the render method adds a hover tooltip over a small icon. Four image buttons each send
 * a numbered RaceVeloxGUIButtonMessage to the server and then run the same handler locally. A
 * per-tick update keeps the traits and info buttons' f_93624_ flags in step with the procedures
 * that also gate their clicks.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceVeloxGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectVeloxProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowVeloxProcedure;
import mc.sayda.creraces.world.inventory.RaceVeloxGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceVeloxGUIScreen extends AbstractContainerScreen<RaceVeloxGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied from the menu at construction and passed unchanged as the position in every button
	 * message.
	 */
	private final int x, y, z;
	/**
	 * The menu's player, passed to ShowCloseProcedure, AllowSelectVeloxProcedure and
	 * handleButtonAction.
	 */
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	/**
	 * Assigned in m_7856_; m_181908_ dereferences the traits and info buttons, so it needs m_7856_
	 * to have run first.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceVeloxGUIScreen(RaceVeloxGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Fixed 176 by 166 size; every texture, label and button offset below is measured from
		// f_97735_ and f_97736_ rather than from these sizes.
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
		// m_280273_ runs before super.m_88315_, so whatever it paints lies beneath the background,
		// labels and buttons drawn by the superclass.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		boolean customTooltipShown = false;
		// Hover box around the mf icon, with exclusive bounds: with f_97735_ = 100, mouseX must be
		// between -41 and -25, which is the 16-pixel icon at -42 plus one pixel on the right.
		if (ReturnGStateEnabledProcedure.execute() && mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 124
				&& mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 11) {
			// Each newline-separated line becomes its own literal Component, so a two-line string
			// gives a two-row tooltip.
			String hoverText = ReturnGStateTooltipProcedure.execute();
			if (hoverText != null) {
				guiGraphics.m_280666_(this.f_96547_,
					Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()),
					mouseX, mouseY);
			}
			// Set even when hoverText is null, so hovering the icon then suppresses the default
			// tooltip and shows nothing.
			customTooltipShown = true;
		}

		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets any tint left by earlier rendering so the textures draw in their own colours;
		// blending is enabled for their transparent pixels.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Each blit draws the whole image at its natural size (the size and texture-size arguments
		// match), in call order, so each later layer covers the earlier ones.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4,
				this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"),
				this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		// The splash is drawn after the border but before the title, so the title image overlaps
		// its top edge.
		if (ShowVeloxProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/velox_splash.png"),
					this.f_97735_ + 13, this.f_97736_ - 13, 0, 0, 141, 199, 141, 199);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"),
				this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowVeloxProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/velox_text.png"),
					this.f_97735_ + 49, this.f_97736_ - 34, 0, 0, 74, 21, 74, 21);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"),
				this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// The three crystal icons sit at y -2, +43 and +106, the first row of each of the three
		// label groups in m_280003_; the labels start at x -124, just right of the 16-pixel icons
		// at -142.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142,
				this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142,
				this.f_97736_ + 106, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142,
				this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		// Every wheel layer checks ShowCloseProcedure on its own; the four 100-pixel wheel_gui
		// layers share one position, so the later category overlays cover the earlier ones.
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183,
					this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"), this.f_97735_ + 183,
					this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"), this.f_97735_ + 183,
					this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209,
					this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_3.png"),
					this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"),
					this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2.png"),
					this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(
					ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"),
					this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1.png"),
					this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		// The three seasonal decorations overlap at nearly the same spot; if more than one
		// procedure returns true, the midsummer image ends up on top.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"),
					this.f_97735_ + 10, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"),
					this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"),
					this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		// Drawn at the same origin as the hover box tested in m_88315_, so the tooltip and the
		// icon appear together under the same condition.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142,
					this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		// Blending is turned off again so the state does not carry into later rendering.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed here: f_96541_.f_91074_.m_6915_ is called and true returned, so
		// the superclass never sees this key; every other key goes to super.m_7933_.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates share the origin of the f_97735_/f_97736_ offsets in m_7286_, so -124
		// places text left of the main panel, level with the crystal icons.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_page_counter"), 75, 205,
				-1, false);
		// Rows step 9 pixels; the first group spans y -2 to 25 beside the crystal at -2, and the
		// second starts at 43 beside the next crystal.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row1_1"), -124, -2,
				-13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row2_1"), -124, 7,
				-13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row3_1"), -124, 16,
				-13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row4_1"), -124, 25,
				-13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row1_2"), -124, 43,
				-13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row2_2"), -124, 52,
				-13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row3_2"), -124, 61,
				-13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row4_2"), -124, 70,
				-13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row5_2"), -124, 79,
				-13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row6_2"), -124, 88,
				-13369549, false);
		// The third group uses a different colour value and runs nine rows, from 106 to 178.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row1_3"), -124, 106,
				-52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row2_3"), -124, 115,
				-52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row3_3"), -124, 124,
				-52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row4_3"), -124, 133,
				-52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row5_3"), -124, 142,
				-52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row6_3"), -124, 151,
				-52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row7_3"), -124, 160,
				-52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row8_3"), -124, 169,
				-52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_row9_3"), -124, 178,
				-52429, false);
		// Both mf lines sit right of the mf icon drawn at y -29 and follow the same enabled check,
		// so they appear and disappear with it.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_mf1"), -124, -29, -1,
					false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_velox_gui.label_mf2"), -124, -20, -1,
					false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The 86 by 96 atlas holds two 48-pixel-tall frames; the 48 passed as the vertical texture
		// offset selects the lower frame for the hovered state.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			// Locals copy the x and y fields; z is read straight from the field, so all three
			// values sent are the menu's position.
			int x = this.x;
			int y = this.y;
			// The message goes to the server, then handleButtonAction runs on the client with the
			// same index 0 and position, so both sides run the action.
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceVeloxGUIButtonMessage(0, x, y, z));
			RaceVeloxGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceVeloxGUIButtonMessage(1, x, y, z));
			RaceVeloxGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
			int x = this.x;
			int y = this.y;
			// The click rechecks ShowVeloxProcedure, the same procedure m_181908_ uses for this
			// button's f_93624_, so a click between ticks sends nothing while the condition is
			// false.
			if (ShowVeloxProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceVeloxGUIButtonMessage(2, x, y, z));
				RaceVeloxGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
			int x = this.x;
			int y = this.y;
			// Button 3 is gated by AllowSelectVeloxProcedure for this player, matching the
			// per-tick f_93624_ assignment in m_181908_.
			if (AllowSelectVeloxProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceVeloxGUIButtonMessage(3, x, y, z));
				RaceVeloxGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Both flags are recomputed on every call, so a change in either procedure shows on the
		// buttons at the next tick.
		this.imagebutton_traits_button.f_93624_ = ShowVeloxProcedure.execute();
		this.imagebutton_info_button.f_93624_ = AllowSelectVeloxProcedure.execute(entity);
	}
}
