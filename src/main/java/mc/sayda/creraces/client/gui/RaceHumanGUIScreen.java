/*
 * Shows a race selection page as a container screen, with layered textures, text labels and four
 * image buttons, and picks which optional layers appear through procedure checks made on every
 * frame. The constructor copies the world, block position and player from the RaceHumanGUIMenu,
 * and the button handlers later send that position with each press. A press sends a
 * RaceHumanGUIButtonMessage carrying a button index from 0 to 3 to the server and also runs the
 * same index through handleButtonAction on the client. Visibility of two buttons is refreshed on
 * each m_181908_ call, and their handlers repeat the same checks before acting.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceHumanGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowHumanProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceHumanGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceHumanGUIScreen extends AbstractContainerScreen<RaceHumanGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied from the menu once and never changed; every button message carries these three
	 * values.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	/**
	 * Takes the position and player from the menu rather than from the inventory, so every button
	 * message refers to the menu's own coordinates.
	 */
	public RaceHumanGUIScreen(RaceHumanGUIMenu container, Inventory inventory, Component text) {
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
		// The flag is raised and lowered with nothing in between, and the arguments are not read.
		this.menuStateUpdateActive = true;
		this.menuStateUpdateActive = false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// Calls m_280273_ before super.m_88315_ so the superclass's own drawing, including m_7286_
		// and m_280003_, lands on top of what it draws.
		m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// The hover box is open on all sides and sits around the 16 by 16 mf icon drawn at offsets
		// -142 and -29; with f_97735_ at 200, mouseX must fall strictly between 58 and 76, so 59
		// to 75.
		if (ReturnGStateEnabledProcedure.execute()
				&& mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 124 && mouseY > this.f_97736_ - 29
				&& mouseY < this.f_97736_ - 11) {
			String hoverText = ReturnGStateTooltipProcedure.execute();
			// Each line of the tooltip string becomes its own Component, so "a\nb" shows as two
			// tooltip rows.
			if (hoverText != null)
				guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
			// Set even when hoverText is null, so hovering the box hides the default tooltip even
			// when no custom text is shown.
			customTooltipShown = true;
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader colour and turns on blending before the layered textures; blending is
		// turned off again at the end of the method so later drawing is not affected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Layers draw in call order, each over the previous: background, border, the optional
		// splash, title, then the name text, so moving a call changes what covers what.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		if (ShowHumanProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/human_splash.png"), this.f_97735_ + 7, this.f_97736_ - 13, 0, 0, 200, 200, 200, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowHumanProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/human_text.png"), this.f_97735_ + 41, this.f_97736_ - 34, 0, 0, 88, 20, 88, 20);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_1.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 34, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		// ShowCloseProcedure is run again for each of the nine wheel layers below, so all of them
		// appear or none do only while it returns the same value within one frame.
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		// All three seasonal decorations use the same 151 by 42 slot near the top, so if more than
		// one procedure returns true they are drawn over one another.
		if (ShowChristmasProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		if (ShowHalloweenProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		if (ShowMidsummerProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		// Draws the icon that the hover box in m_88315_ and the mf labels in m_280003_ line up
		// with.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is handled here and returns true, so the superclass never receives it; all
		// other keys fall through to super.m_7933_.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label positions carry no f_97735_ or f_97736_ offset yet match the background's icon
		// positions, so they are given relative to that same origin.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_human_gui.label_page_counter"), 73, 205, -1, false);
		// x of -124 places the text 18 pixels right of the 16-pixel crystal at -142; the three
		// rows step by 9 from -2, beside the crystal drawn at y -2.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_human_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_human_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_human_gui.label_row3_1"), -124, 16, -13369549, false);
		// The second group of rows starts at 34, beside the second crystal, and uses a different
		// colour from the first group.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_human_gui.label_row1_2"), -124, 34, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_human_gui.label_row2_2"), -124, 43, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_human_gui.label_row3_2"), -124, 52, -52429, false);
		// Same condition as the mf icon and its hover box, so the two mf lines appear only
		// together with them.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_human_gui.label_mf1"), -124, -29, -1, false);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_human_gui.label_mf2"), -124, -20, -1, false);
	}

	@Override
	public void m_7856_() {
		// Calls super.m_7856_ first and then builds the buttons from f_97735_ and f_97736_, so
		// their positions follow the values those fields hold at that point.
		super.m_7856_();
		// The texture is 86 by 96 and holds two 48-pixel-high frames stacked at a vertical offset
		// of 48, one frame per button state.
		this.imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			// Local x and y shadow the fields with the same values, while z is read straight from
			// the field.
			int x = RaceHumanGUIScreen.this.x;
			int y = RaceHumanGUIScreen.this.y;
			// The message goes to the server and the same index is applied on the client right
			// away, so both sides act on the press.
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceHumanGUIButtonMessage(0, x, y, z));
			RaceHumanGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		this.imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = RaceHumanGUIScreen.this.x;
			int y = RaceHumanGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceHumanGUIButtonMessage(1, x, y, z));
			RaceHumanGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);
		// The traits button's image atlas is 48 by 40, with two frames of 20 pixels each.
		this.imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
			int x = RaceHumanGUIScreen.this.x;
			int y = RaceHumanGUIScreen.this.y;
			// Checks the same condition that controls this button's visibility in m_181908_, so a
			// press sends nothing while that condition is false.
			if (ShowHumanProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceHumanGUIButtonMessage(2, x, y, z));
				RaceHumanGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_traits_button);
		this.imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
			int x = RaceHumanGUIScreen.this.x;
			int y = RaceHumanGUIScreen.this.y;
			// Gated by AllowSelectProcedure for this player, the same check that m_181908_ uses
			// for this button's flag.
			if (AllowSelectProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceHumanGUIButtonMessage(3, x, y, z));
				RaceHumanGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		imagebutton_traits_button.f_93624_ = ShowHumanProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelectProcedure.execute(entity);
	}
}
