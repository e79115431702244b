/*
 * Client screen for the harpy page of a menu: it draws stacked textures, translated labels and a
 * custom tooltip, and offers four image buttons. Several procedures are asked again on every frame
 * or tick to decide which layers, labels and buttons show, so the view can change while the screen
 * stays open. A button click sends a RaceHarpyGUIButtonMessage with an index from 0 to 3 to the
 * server and also runs the same handler on the client right away. All positions are offsets from
 * f_97735_ and f_97736_, and many fall outside the 176 by 166 size set in the constructor.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceHarpyGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect4Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnLoreAddonsEnabledProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowHarpyProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceHarpyGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceHarpyGUIScreen extends AbstractContainerScreen<RaceHarpyGUIMenu> implements CreracesModScreens.ScreenAccessor {
	/**
	 * World, position and player are copied once from the menu. The position goes into every
	 * button message, and the player is passed to ShowCloseProcedure, AllowSelect4Procedure and
	 * the client-side button handler.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Reads true only while updateMenuState runs, since that method sets it and clears it again in
	 * the same call.
	 */
	private boolean menuStateUpdateActive = false;

	/**
	 * Set in m_7856_. m_181908_ reads the traits and info buttons, so it depends on m_7856_ having
	 * run first.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceHarpyGUIScreen(RaceHarpyGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Fixed size of 176 by 166, though the drawing spills past it through negative offsets.
		// For example, the border starts at -25,-47 and spans 225 by 264.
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
		// Called before super.m_88315_, so whatever it draws lies under the inherited drawing.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// When the custom tooltip region is hovered, this flag skips m_280072_, so the default
		// tooltip is not drawn as well.
		boolean _showCustomTooltip = false;
		// Bounds are strict and match the 16 by 16 mf.png icon at -142,-29. With f_97735_ = 200,
		// mouseX must be 59 to 75, which covers the icon's pixels 58 to 73 minus its left edge.
		if (ReturnGStateEnabledProcedure.execute() && mouseX > f_97735_ + -142 && mouseX < f_97735_ + -124 && mouseY > f_97736_ + -29 && mouseY < f_97736_ + -11) {
			String gt = ReturnGStateTooltipProcedure.execute();
			// A null tooltip draws nothing but still suppresses the default tooltip. Otherwise
			// each line split on a newline becomes its own literal component.
			if (gt != null)
				guiGraphics.m_280666_(f_96547_,
						Arrays.stream(gt.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
			_showCustomTooltip = true;
		}
		if (!_showCustomTooltip)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Color is reset and blending turned on so transparent areas of the PNGs show the layers
		// below. Blending is switched off again at the end so it does not carry into later
		// drawing.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Order sets stacking: each draw covers the ones before it. The splash art therefore sits
		// over the border but under the title.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ + -4, this.f_97736_ + -26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ + -25, this.f_97736_ + -47, 0, 0, 225, 264, 225, 264);
		if (ShowHarpyProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/harpy_splash.png"), this.f_97735_ + -10, this.f_97736_ + -69, 0, 0, 200, 250, 200, 250);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ + -7, this.f_97736_ + -54, 0, 0, 188, 60, 188, 60);
		if (ShowHarpyProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/harpy_text.png"), this.f_97735_ + 49, this.f_97736_ + -35, 0, 0, 76, 21, 76, 21);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// Each crystal spot gets a red bottom layer first and then a coloured top layer at the
		// same point: cyan at row 43, green at row -2.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red_bot.png"), this.f_97735_ + -142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red_bot.png"), this.f_97735_ + -142, this.f_97736_ + -2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan_top.png"), this.f_97735_ + -142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green_top.png"), this.f_97735_ + -142, this.f_97736_ + -2, 0, 0, 16, 16, 16, 16);

		// Every wheel layer calls ShowCloseProcedure with the player on its own. The background
		// layers are 150 pixels wide, and the inner 100 pixel pieces start 26,28 further in.
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100,
					100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100,
					100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_3.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100,
					100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100,
					100, 100);
		}
		// All three seasonal decorations share one spot. If more than one procedure returns true,
		// the later texture is drawn over the earlier one.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		// mf.png and f.png share a spot, so f.png covers mf.png when both are on. The tooltip
		// region depends only on ReturnGStateEnabledProcedure.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ + -142, this.f_97736_ + -29, 0, 0, 16, 16, 16, 16);
		}
		if (ReturnLoreAddonsEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/f.png"), this.f_97735_ + -142, this.f_97736_ + -29, 0, 0, 16, 16, 16, 16);
		}

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// For key 256, m_6915_ is called on f_96541_.f_91074_ and true is returned, so the
		// superclass never handles that key. Other keys fall through to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label offsets follow the background icons. Each row starts at x -124, 18 past its
		// crystal at -142, and rows step 9 pixels from the crystal's y.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_page_counter"), 73, 205, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_row1_2"), -124, 43, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_row2_2"), -124, 52, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_row3_2"), -124, 61, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_row4_2"), -124, 70, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_row5_2"), -124, 79, -52429, false);

		// These two labels share their condition with the mf.png icon and its tooltip region.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_harpy_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Arguments are position, a 86 by 48 size, texture start 0,0 and a 48 pixel vertical step
		// to the second frame. The atlas is 96 tall, which holds two stacked frames.
		this.imagebutton_big_arrow_left = new ImageButton(this.f_97735_ + -24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					// The message carries index 0. handleButtonAction then runs the same action
					// locally with the same index and position, without waiting on the server.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceHarpyGUIButtonMessage(0, x, y, z));
					RaceHarpyGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_left);

		this.imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceHarpyGUIButtonMessage(1, x, y, z));
					RaceHarpyGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_right);

		this.imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ + -35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = this.x;
					int y = this.y;
					// The condition is checked again at click time, so a click does nothing if the
					// procedure turns false after the button was last shown.
					if (ShowHarpyProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceHarpyGUIButtonMessage(2, x, y, z));
						RaceHarpyGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(imagebutton_traits_button);

		this.imagebutton_info_button = new ImageButton(this.f_97735_ + -41, this.f_97736_ + -35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					int x = this.x;
					int y = this.y;
					// Index 3 is sent and handled only while AllowSelect4Procedure passes for the
					// player, which is the same check m_181908_ uses to show this button.
					if (AllowSelect4Procedure.execute(entity)) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceHarpyGUIButtonMessage(3, x, y, z));
						RaceHarpyGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		this.m_142416_(imagebutton_info_button);

	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Visibility is recomputed on every call from the same procedures that guard the click
		// handlers. The two arrow buttons are never hidden here.
		this.imagebutton_traits_button.f_93624_ = ShowHarpyProcedure.execute();
		this.imagebutton_info_button.f_93624_ = AllowSelect4Procedure.execute(entity);
	}

}
