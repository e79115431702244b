/*
 * Builds a container screen that layers background textures, translated labels, a conditional
 * hover tooltip and four image buttons around the anchor values f_97735_ and f_97736_. The world,
 * block position and player are copied from RaceRatkinGUIMenu at construction and reused by every
 * button callback. Each button sends a RaceRatkinGUIButtonMessage carrying its id (0 to 3) and the
 * position to the server, then runs RaceRatkinGUIButtonMessage.handleButtonAction with the same
 * arguments on this side. The procedures that gate textures, labels and buttons are called again
 * on every pass instead of being cached, so the display follows their current results. m_7856_
 * must create the buttons before m_181908_ writes to them.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceRatkinGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect18Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnLoreAddonsEnabledProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowRatkinProcedure;
import mc.sayda.creraces.world.inventory.RaceRatkinGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceRatkinGUIScreen extends AbstractContainerScreen<RaceRatkinGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Position taken from the container; every button message carries x, y and z alongside its id.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	/**
	 * Assigned in m_7856_ and null until then, so m_181908_ depends on m_7856_ having run first.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	/**
	 * Copies the container's world, position and player into final fields, and sets the values 176
	 * and 166 before m_7856_ places anything relative to f_97735_ and f_97736_.
	 */
	public RaceRatkinGUIScreen(RaceRatkinGUIMenu container, Inventory inventory, Component text) {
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

	/**
	 * m_280273_ and the superclass run first, so the custom tooltip lands on top of what they
	 * draw; afterwards either the custom tooltip or m_280072_ runs, never both.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// The hit box is exclusive on all four sides: with f_97735_ = 200 and f_97736_ = 100, it
		// matches mouseX 59 to 75 and mouseY 72 to 88, around the 16 by 16 mf.png icon that
		// m_7286_ places at (-142, -29).
		if (ReturnGStateEnabledProcedure.execute()
			&& mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 124
			&& mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 11) {
			String hoverText = ReturnGStateTooltipProcedure.execute();
			// A null result draws nothing; otherwise the text is split on newlines and each piece
			// becomes its own literal Component line in the tooltip.
			if (hoverText != null) {
				guiGraphics.m_280666_(f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
			}
			// Set even when hoverText is null, so hovering the icon suppresses m_280072_ either
			// way.
			customTooltipShown = true;
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	/**
	 * Textures are drawn in listed order, so later ones overlay earlier ones: background, border
	 * and title first, then the procedure-gated layers on top. The shader colour is reset to
	 * opaque white and blending enabled before any drawing so texture alpha takes effect, and
	 * blending is disabled again at the end.
	 */
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		// Each gated texture calls its procedure separately, so this method makes two
		// ShowRatkinProcedure calls and nine ShowCloseProcedure calls per pass.
		if (ShowRatkinProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/ratkin_splash.png"), this.f_97735_ - 25, this.f_97736_ - 62, 0, 0, 225, 250, 225, 250);
		}
		if (ShowRatkinProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/ratkin_text.png"), this.f_97735_ + 42, this.f_97736_ - 39, 0, 0, 85, 26, 85, 26);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);
		// These two share position and size, so the yellow bottom texture is drawn over the cyan
		// top one in the same 16 by 16 square.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan_top.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_yellow_bot.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		// The ShowCloseProcedure layers form a panel to the right: three 150-square layers at
		// (+183, -31), then six 100-square layers at (+209, -3), 26 units further in on each axis.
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		// The three seasonal decorations share one 151 by 42 slot above the title, the Christmas
		// one a unit further left; if more than one procedure returns true they stack, Midsummer
		// on top.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		// mf.png and m.png share the square at (-142, -29); when both procedures return true,
		// m.png is drawn last and covers mf.png, while the tooltip in m_88315_ still depends only
		// on ReturnGStateEnabledProcedure.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		if (ReturnLoreAddonsEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/m.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	/**
	 * Key code 256 is handled here by calling f_96541_.f_91074_.m_6915_() and returning true
	 * without reaching the superclass; every other key goes to the superclass.
	 */
	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * Unlike m_7286_, these coordinates are passed without adding f_97735_ or f_97736_. The label
	 * x of -124 matches the right edge offset of the tooltip hit box.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_page_counter"), 70, 205, -1, false);
		// Three colour groups, each row 9 units below the last: y -2 to 25, 43 to 79 and 97 to
		// 133, with an 18-unit step between groups; each group starts at the y of a crystal icon
		// drawn in m_7286_ (-2, 43, 97).
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row1_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row2_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row3_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row4_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_row5_3"), -124, 133, -52429, false);
		// Two extra rows at y -29 and -20 appear only when ReturnGStateEnabledProcedure returns
		// true, level with the mf.png icon; the procedure is called once per label.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(f_96547_, Component.m_237115_("gui.creraces.race_ratkin_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	/**
	 * super.m_7856_() runs first, then each button is placed from f_97735_ and f_97736_ as they
	 * stand after it and registered through m_142416_.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		// The texture is 86 by 96 and the button 86 by 48, so it holds two 48-tall states stacked
		// vertically, chosen through the 48 offset argument.
		this.imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			// Sends id 0 to the server and runs the same action here at once with identical
			// arguments; the other buttons do the same with ids 1, 2 and 3.
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceRatkinGUIButtonMessage(0, x, y, z));
			RaceRatkinGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		this.imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceRatkinGUIButtonMessage(1, x, y, z));
			RaceRatkinGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);
		this.imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
			int x = this.x;
			int y = this.y;
			// The click re-checks the procedure that m_181908_ copies into f_93624_, so a click
			// does nothing while it returns false.
			if (ShowRatkinProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceRatkinGUIButtonMessage(2, x, y, z));
				RaceRatkinGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_traits_button);
		this.imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
			int x = this.x;
			int y = this.y;
			// Same click-time gate as the traits button, using AllowSelect18Procedure with the
			// player.
			if (AllowSelect18Procedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceRatkinGUIButtonMessage(3, x, y, z));
				RaceRatkinGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_info_button);
	}

	/**
	 * Recomputes f_93624_ on the traits and info buttons from their procedures on each call; the
	 * arrow buttons are not touched here.
	 */
	@Override
	protected void m_181908_() {
		super.m_181908_();
		this.imagebutton_traits_button.f_93624_ = ShowRatkinProcedure.execute();
		this.imagebutton_info_button.f_93624_ = AllowSelect18Procedure.execute(entity);
	}
}
