/*
 * Draws a race selection page for the troll race on top of a container menu and turns clicks into
 * numbered button messages. The constructor copies the world, position and player from the menu.
 * The drawing methods layer textures and translated labels at offsets from f_97735_/f_97736_, and
 * many layers are gated by procedure checks that are evaluated again on each call. m_7856_ builds
 * four image buttons; each sends a RaceTrollGUIButtonMessage carrying its index 0 to 3 plus the
 * stored position to the server, and runs the same action locally. m_181908_ keeps the f_93624_
 * flag of the traits and info buttons in step with the procedures their click handlers also check.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceTrollGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect15Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowTrollProcedure;
import mc.sayda.creraces.world.inventory.RaceTrollGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceTrollGUIScreen extends AbstractContainerScreen<RaceTrollGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block position copied from the menu. The button lambdas copy x and y into locals but read z
	 * from the field; all three go into every button message.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	/**
	 * Takes world, position and player straight from the menu, so the menu must have them set
	 * before the screen is built. f_97726_ and f_97727_ are fixed at 176 by 166, while the
	 * background drawn later spans -4 to 177 across and -26 to 194 down.
	 */
	public RaceTrollGUIScreen(RaceTrollGUIMenu container, Inventory inventory, Component text) {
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
		// Hover area over the mf icon drawn in the background
		if (ReturnGStateEnabledProcedure.execute() && mouseX > this.f_97735_ + -142 && mouseX < this.f_97735_ + -124 && mouseY > this.f_97736_ + -29
				&& mouseY < this.f_97736_ + -11) {
			// Bounds are exclusive on every side. With f_97735_ = 200 the icon is drawn from x 58
			// to 73, and the pointer must be at x 59 to 75 to count as hovering.
			String tooltipText = ReturnGStateTooltipProcedure.execute();
			if (tooltipText != null) {
				// Each newline-separated piece becomes its own literal component, giving one
				// tooltip line per piece.
				guiGraphics.m_280666_(this.f_96547_, Arrays.stream(tooltipText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()),
						mouseX, mouseY);
			}
			// Set even when the text is null, so hovering the area suppresses the default tooltip
			// whether or not anything was drawn.
			customTooltipShown = true;
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets the tint and enables standard blending so the transparent PNG layers composite.
		// Blending is disabled again at the end of the method.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Layers paint in call order, so later textures cover earlier ones: background, border,
		// splash, title, name text, difficulty bar, crystals, the wheel stack, seasonal decoration
		// and finally the mf icon.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ + -4, this.f_97736_ + -26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ + -25, this.f_97736_ + -47, 0, 0, 225, 264, 225, 264);
		if (ShowTrollProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/troll_splash.png"), this.f_97735_ + -2, this.f_97736_ + -14, 0, 0, 200, 200,
					200, 200);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ + -7, this.f_97736_ + -54, 0, 0, 188, 60,
				188, 60);
		if (ShowTrollProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/troll_text.png"), this.f_97735_ + 54, this.f_97736_ + -35, 0, 0, 68, 21, 68,
					21);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_1.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93,
				12);
		// The crystal icons at x -142 line up with the first label row of each group in m_280003_,
		// at y -2, 43 and 106. The cyan-top and green-bottom icons share one position and overlap.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ + -142, this.f_97736_ + -2, 0, 0, 16, 16, 16,
				16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ + -142, this.f_97736_ + 106, 0, 0, 16, 16, 16,
				16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan_top.png"), this.f_97735_ + -142, this.f_97736_ + 43, 0, 0, 16, 16, 16,
				16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green_bot.png"), this.f_97735_ + -142, this.f_97736_ + 43, 0, 0, 16, 16, 16,
				16);
		// ShowCloseProcedure is called once per wheel layer with the same player. The first three
		// layers are 150-pixel frames at 183,-31; the rest are 100-pixel segments at 209,-3, which
		// is 26 pixels right of and 28 pixels below the frame.
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150, 150,
					150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150,
					150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150,
					150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100,
					100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100,
					100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100,
					100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100,
					100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100,
					100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_3.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100,
					100, 100, 100);
		}
		// The seasonal decorations share the slot at y -65. If more than one procedure returns
		// true, they are drawn over each other in Christmas, Halloween, midsummer order.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ + -65, 0, 0, 151, 42,
					151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42,
					151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151,
					42, 151, 42);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ + -142, this.f_97736_ + -29, 0, 0, 16, 16, 16, 16);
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
		// Coordinates here have no f_97735_/f_97736_ added, unlike the background calls. An x of
		// -124 places each label 2 pixels right of the 16-pixel crystal column that starts at
		// -142.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_page_counter"), 70, 205, -1, false);
		// Rows step by 9 pixels within a group, and each group uses a single colour.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row6_2"), -124, 88, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row1_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row2_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row3_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row4_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row5_3"), -124, 142, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_row6_3"), -124, 151, -52429, false);
		// The two mf lines at y -29 and -20 sit beside the mf icon, inside its hover area. They
		// use the same check that gates the icon and the tooltip.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_troll_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Buttons take absolute positions from f_97735_/f_97736_ at the time this runs. The 86 by
		// 96 texture holds two 86 by 48 frames stacked, with the second starting 48 pixels down to
		// match the button height.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ + -24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					// Index 0 identifies this button to RaceTrollGUIButtonMessage. The message
					// goes to the server, and handleButtonAction also runs here with the same
					// arguments, so both sides act on the press.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceTrollGUIButtonMessage(0, x, y, z));
					RaceTrollGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					// Same pattern as the left arrow with index 1; neither arrow has a condition
					// or visibility check.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceTrollGUIButtonMessage(1, x, y, z));
					RaceTrollGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ + -35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					// The click re-checks ShowTrollProcedure, so a press while it returns false
					// sends nothing, even if f_93624_ is still true from the last m_181908_ call.
					if (ShowTrollProcedure.execute()) {
						int x = this.x;
						int y = this.y;
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceTrollGUIButtonMessage(2, x, y, z));
						RaceTrollGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ + -41, this.f_97736_ + -35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					// Index 3 follows the same pattern, gated by AllowSelect15Procedure with the
					// player.
					if (AllowSelect15Procedure.execute(entity)) {
						int x = this.x;
						int y = this.y;
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceTrollGUIButtonMessage(3, x, y, z));
						RaceTrollGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Recomputes f_93624_ of the two conditional buttons from the procedures their handlers
		// check; the arrow buttons are not touched. These fields are set in m_7856_, so that
		// method must have run before this one.
		imagebutton_traits_button.f_93624_ = ShowTrollProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelect15Procedure.execute(entity);
	}
}
