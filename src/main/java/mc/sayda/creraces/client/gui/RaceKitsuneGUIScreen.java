/*
 * Draws a kitsune race selection page as a container screen and turns its four image buttons into
 * numbered button messages. The screen copies the world, position and player from its
 * RaceKitsuneGUIMenu. The position and player then travel with every button press, which goes to
 * the server through PACKET_HANDLER and also runs locally through
 * RaceKitsuneGUIButtonMessage.handleButtonAction. Many images and labels, two of the buttons and a
 * hover tooltip are shown or hidden by static procedure checks that are re-run on each draw or
 * refresh. The button fields are created in m_7856_, which must run before m_181908_ reads two of
 * them.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceKitsuneGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect17Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnLoreAddonsEnabledProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowKitsuneProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceKitsuneGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceKitsuneGUIScreen extends AbstractContainerScreen<RaceKitsuneGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block position taken from the menu; x, y and z are sent unchanged as the last three
	 * arguments of every RaceKitsuneGUIButtonMessage.
	 */
	private final int x, y, z;
	/**
	 * Player taken from the menu, passed to ShowCloseProcedure, AllowSelect17Procedure and the
	 * local handleButtonAction call.
	 */
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	/**
	 * These fields are null until m_7856_ creates them; m_181908_ reads the traits and info
	 * buttons and depends on that order.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceKitsuneGUIScreen(RaceKitsuneGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These are fixed 176 by 166 values, but many image, label and button offsets below are
		// negative or exceed them, so the drawing spills well outside this size on both sides.
		f_97726_ = 176;
		f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		this.menuStateUpdateActive = true;
		this.menuStateUpdateActive = false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		// A custom tooltip over the state icon replaces the default slot tooltip
		boolean tooltipDisplayed = false;
		// The hit box is strict on every side and spans 17 px, matching the 16 px mf.png icon at
		// -142,-29. With f_97735_ at 200, mouseX must be 59 through 75.
		if (ReturnGStateEnabledProcedure.execute() && mouseX > f_97735_ + -142 && mouseX < f_97735_ + -124
				&& mouseY > f_97736_ + -29 && mouseY < f_97736_ + -11) {
			String _tooltip = ReturnGStateTooltipProcedure.execute();
			if (_tooltip != null) {
				// Each newline-separated part becomes its own tooltip line, so "a\nb" gives two
				// lines.
				guiGraphics.m_280666_(f_96547_,
						Arrays.stream(_tooltip.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX,
						mouseY);
			}
			// This is set even when the tooltip text is null, so hovering the icon then shows no
			// tooltip at all.
			tooltipDisplayed = true;
		}
		if (!tooltipDisplayed) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets the tint and turns on default blending so that PNG transparency lets the layers
		// drawn below show through; later images cover earlier ones.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Every image is drawn whole at its own size: u and v are 0 and the drawn size equals the
		// texture size, here 181 by 220.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_spirit_bg.png"), this.f_97735_ + -4,
				this.f_97736_ + -26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ + -25,
				this.f_97736_ + -47, 0, 0, 225, 264, 225, 264);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ + -7,
				this.f_97736_ + -54, 0, 0, 188, 60, 188, 60);
		if (ShowKitsuneProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/kitsune_splash.png"), this.f_97735_ + -7,
					this.f_97736_ + -21, 0, 0, 158, 206, 158, 206);
		}
		if (ShowKitsuneProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/kitsune_text.png"), this.f_97735_ + 40,
					this.f_97736_ + -40, 0, 0, 94, 26, 94, 26);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_3.png"), this.f_97735_ + 41,
				this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// The green top and red bottom crystals share the spot -142,43, so they stack into one
		// icon. The icons at -2, 43 and 97 head the three label groups drawn in m_280003_.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ + -142,
				this.f_97736_ + -2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ + -142,
				this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green_top.png"), this.f_97735_ + -142,
				this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red_bot.png"), this.f_97735_ + -142,
				this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		// Each wheel layer re-runs ShowCloseProcedure with the player. The layers stack in this
		// order: background, border, gui backdrop, then the 100 px wheel and its five overlays at
		// 209,-3.
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183,
					this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"), this.f_97735_ + 183,
					this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"), this.f_97735_ + 183,
					this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209,
					this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"),
					this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"),
					this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2.png"),
					this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209,
					this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1_2.png"),
					this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		// The seasonal strips use nearly the same 151 by 42 area above the title, so if several
		// procedures return true they are drawn over one another.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"),
					this.f_97735_ + 10, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"),
					this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"),
					this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		// mf.png and f.png share one position, so with both enabled f.png is drawn on top. Only
		// mf.png's condition also drives the tooltip and the mf labels.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ + -142,
					this.f_97736_ + -29, 0, 0, 16, 16, 16, 16);
		}
		if (ReturnLoreAddonsEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/f.png"), this.f_97735_ + -142,
					this.f_97736_ + -29, 0, 0, 16, 16, 16, 16);
		}
		// Turns blending back off so that drawing after this method does not keep this blend
		// state.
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
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_page_counter"), 70, 205, -1, false);
		// Rows step 9 px. The groups start at -2, 43 and 97 to line up with the crystal icons and
		// hold four, five and six rows, each group in its own colour.
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row1_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row2_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row3_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row4_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row5_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_row6_3"), -124, 142, -52429, false);
		// Shown under the same condition as mf.png and its tooltip, beside that icon on rows -29
		// and -20.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_mf1"), -124, -29, -1,
					false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_kitsune_gui.label_mf2"), -124, -20, -1,
					false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The texture is 86 by 96, holding two 48 px frames stacked; the 48 offset picks the
		// second frame below v 0.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ + -24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					{
						// Each press sends the button id with the menu position to the server and
						// also runs the same handler on this side, so both sides act on id 0, 1, 2
						// or 3.
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceKitsuneGUIButtonMessage(0, x, y, z));
						RaceKitsuneGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
					}
				});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					{
						// Like id 0, id 1 is sent without any check.
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceKitsuneGUIButtonMessage(1, x, y, z));
						RaceKitsuneGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
					}
				});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ + -35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = this.x;
					int y = this.y;
					// Checked again at click time, even though m_181908_ already sets f_93624_
					// from the same procedure, so a press is dropped if the result changed in
					// between.
					if (ShowKitsuneProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceKitsuneGUIButtonMessage(2, x, y, z));
						RaceKitsuneGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ + -41, this.f_97736_ + -35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					int x = this.x;
					int y = this.y;
					// Same pattern for id 3, gated by AllowSelect17Procedure with the player.
					if (AllowSelect17Procedure.execute(entity)) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceKitsuneGUIButtonMessage(3, x, y, z));
						RaceKitsuneGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		imagebutton_traits_button.f_93624_ = ShowKitsuneProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelect17Procedure.execute(entity);
	}
}
