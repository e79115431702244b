/*
 * Draws a container screen over a RaceGolemGUIMenu: layered textures, label text, a hover tooltip
 * and four image buttons, many of them shown only when a procedure returns true. The constructor
 * copies the menu's world, position and player. The draw code reads those copies and the
 * procedures' results again on every call, so the screen keeps no state of its own between frames.
 * Each button press runs the same RaceGolemGUIButtonMessage action twice: once on the server
 * through a packet, and once locally through handleButtonAction, with the same id and coordinates.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceGolemGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect8Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowGolemProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceGolemGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceGolemGUIScreen extends AbstractContainerScreen<RaceGolemGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Block coordinates copied from the menu; each button packet carries them, so the handlers on
	 * both sides get the same position.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceGolemGUIScreen(RaceGolemGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Assigns 176 and 166, whatever these two fields mean to the parent; every texture and
		// button offset below is measured from f_97735_ and f_97736_, not from these sizes.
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
		if (ReturnGStateEnabledProcedure.execute()) {
			// The bounds are exclusive and match the 16 by 16 reset icon drawn at offsets -142 and
			// -29. With f_97735_ at 200, mouseX 59 to 75 hits the icon, and 58 and 76 miss.
			if (mouseX > f_97735_ - 142 && mouseX < f_97735_ - 124 && mouseY > f_97736_ - 29 && mouseY < f_97736_ - 11) {
				String hoverText = ReturnGStateTooltipProcedure.execute();
				// A null tooltip draws nothing. The flag below is still set, so the fallback call
				// is skipped while the pointer is over the icon.
				if (hoverText != null) {
					guiGraphics.m_280666_(f_96547_,
							Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
				}
				customTooltipShown = true;
			}
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader colour and turns on blending so the textures' alpha shows. The calls
		// below draw in order, and each later one covers the earlier ones: background, border,
		// splash, then title.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The background is larger than the 176 by 166 area and starts 4 pixels left of and 26
		// pixels above the origin. The border is 225 by 264 and sits 21 further out on both axes,
		// framing it.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		if (ShowGolemProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/golem_splash.png"), this.f_97735_ - 8, this.f_97736_ - 22, 0, 0, 200, 200, 200, 200);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowGolemProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/golem_text.png"), this.f_97735_ + 46, this.f_97736_ - 34, 0, 0, 77, 20, 77, 20);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_1.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// The three crystal icons sit at the same vertical offsets as the three label groups (124,
		// -2 and 70), each one to the left of its group's text.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 124, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 70, 0, 0, 16, 16, 16, 16);
		// ShowCloseProcedure is called again for each layer of the wheel. All eleven layers share
		// one 150 by 150 frame at offsets 183 and -31, and the 100 by 100 inner pieces are inset
		// 26 and 28 pixels.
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_3_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_3_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_3_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		// The three seasonal overlays share one spot above the title. If more than one procedure
		// returns true, they are drawn over each other, and midsummer ends on top.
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/reset.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		// Turns blending back off after the textures, so drawing that comes after this method
		// starts without it.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape closes the container
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// Every other key goes on to the parent unchanged.
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// These positions are the same numbers as the background offsets. Text at x -124 starts 2
		// pixels right of the crystal icons, which end at -126. Rows in a group are 9 pixels
		// apart, so each group's first row is level with its crystal.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_page_counter"), 73, 205, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row5_1"), -124, 34, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row6_1"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row7_1"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row1_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row2_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row3_2"), -124, 88, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row4_2"), -124, 97, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row5_2"), -124, 106, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row1_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row2_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row3_3"), -124, 142, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row4_3"), -124, 151, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row5_3"), -124, 160, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_row6_3"), -124, 169, -52429, false);
		// Both lines depend on the same procedure as the reset icon and its tooltip, and sit
		// beside it at y -29 and -20.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_golem_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		// The parent call comes first. The buttons below read f_97735_ and f_97736_ at the time
		// they are made, so they are placed from the values the parent call has set.
		super.m_7856_();
		// The atlas is 86 by 96, twice the 48-pixel button height. The second look of the button
		// is the 48-pixel strip below the first.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					// Sends id 0 to the server, then runs the same action locally, so the client
					// does not wait for the server's reply to react. The other buttons use ids 1
					// to 3 in the same way.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceGolemGUIButtonMessage(0, x, y, z));
					RaceGolemGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceGolemGUIButtonMessage(1, x, y, z));
					RaceGolemGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_right);
		// The traits and info buttons check their procedure again at click time, as well as in the
		// visibility update below. A click is sent only if the procedure is true at that moment,
		// even if the flag set on the last update is out of date.
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowGolemProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceGolemGUIButtonMessage(2, x, y, z));
						RaceGolemGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					int x = this.x;
					int y = this.y;
					if (AllowSelect8Procedure.execute(entity)) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceGolemGUIButtonMessage(3, x, y, z));
						RaceGolemGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Sets the two conditional buttons' f_93624_ flag from the same procedures their click
		// handlers check. The flag is set again on every call, so it follows changes to the
		// procedures' results while the screen is open. The two arrow buttons are never changed
		// here.
		imagebutton_traits_button.f_93624_ = (ShowGolemProcedure.execute());
		imagebutton_info_button.f_93624_ = (AllowSelect8Procedure.execute(entity));
	}
}
