/*
 * Client screen for RaceAirDragonbornGUIMenu: it stacks fixed and condition-gated textures, draws
 * translated text rows, and offers four image buttons. Each button click sends a
 * RaceAirDragonbornGUIButtonMessage to the server carrying an index from 0 to 3 and the menu's x,
 * y and z. The click then runs the same handleButtonAction locally for the client player. The
 * world, coordinates and player are copied once from the menu in the constructor and shared by the
 * click handlers and the condition procedures. The Show and Return procedures are queried again on
 * every draw and update, not cached. m_7856_ must run before m_181908_, because the latter writes
 * to button fields that only the former assigns.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceAirDragonbornGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectAirDragonbornProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowDragonbornProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceAirDragonbornGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Implementing CreracesModScreens.ScreenAccessor gives outside code a typed hook, updateMenuState,
 * on this screen.
 */
public class RaceAirDragonbornGUIScreen extends AbstractContainerScreen<RaceAirDragonbornGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied from the menu and passed unchanged as the last three arguments of every button
	 * message.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	/**
	 * Package-private and null until m_7856_ runs; m_181908_ dereferences the traits and info
	 * buttons, so it depends on that order.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	/**
	 * Takes world, position and player straight from the container, so the menu must have them set
	 * before the screen is built; f_97726_ and f_97727_ are then fixed at 176 and 166.
	 */
	public RaceAirDragonbornGUIScreen(RaceAirDragonbornGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;

		menuStateUpdateActive = false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		// Custom tooltip when hovering the mf icon
		boolean customTooltipShown = false;
		if (ReturnGStateEnabledProcedure.execute()) {
			// The bounds are strict, so with f_97735_ at 200 only mouseX 59 to 75 counts; this box
			// matches the 16-pixel mf icon that m_7286_ draws at -142, -29 under the same
			// condition.
			if (mouseX > f_97735_ - 142 && mouseX < f_97735_ - 124 && mouseY > f_97736_ - 29
					&& mouseY < f_97736_ - 11) {
				// A multi-line tooltip is built by splitting on newlines and turning each piece
				// into a literal component, one tooltip line per piece.
				String hoverText = ReturnGStateTooltipProcedure.execute();
				if (hoverText != null) {
					guiGraphics.m_280666_(f_96547_,
							Arrays.stream(hoverText.split("\n")).map(Component::m_237113_)
									.collect(Collectors.toList()),
							mouseX, mouseY);
				}
				// This is set even when the text is null, so hovering the icon always suppresses
				// the default tooltip while the feature is enabled.
				customTooltipShown = true;
			}
		}

		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resetting the shader colour to full white and alpha keeps earlier tinting from leaking
		// into these textures, and blending lets their transparent pixels show the layers beneath.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The last four numbers give the drawn size and the texture size, which are equal
		// throughout this method, so each image is drawn whole at native scale.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_air_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		if (ShowDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_air_splash.png"), this.f_97735_ - 22, this.f_97736_ - 12, 0, 0, 200, 200, 200, 200);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_text.png"), this.f_97735_ + 13, this.f_97736_ - 35, 0, 0, 145, 20, 145, 20);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// crystal_red_bot and crystal_green_top share the spot at -142, +43, and green_top is
		// drawn later, so it overlays red_bot.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red_bot.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green_top.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		// Every wheel layer is gated by the same ShowCloseProcedure call, repeated once per layer,
		// so all eight layers appear or vanish together, in the order listed.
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_3.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		// The three seasonal decorations share one 151 by 42 slot above the title, so if more than
		// one condition held, the later ones would paint over the earlier.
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
		// Blending is switched off again so later drawing outside this method does not inherit it.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape closes the container
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			// Returning true marks the key as handled, so the superclass never also sees the key.
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_page_counter"), 75, 205, -1, false);
		// The rows fall into three groups 9 pixels apart, starting at y -2, 43 and 97, level with
		// the three crystal icons; each group shares one colour constant.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row1_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row2_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row3_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row4_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row5_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_row6_3"), -124, 142, -52429, false);
		// The two mf labels are gated like the mf icon and its tooltip, so all three appear only
		// together.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_air_dragonborn_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		// Calling super first lets the base container set up before the buttons are placed; the
		// positions are computed from f_97735_ and f_97736_ at this moment and stay fixed until
		// this runs again.
		super.m_7856_();
		// Size 86 by 48 on an 86 by 96 atlas holds two 48-pixel frames stacked vertically, and the
		// 48 after the two zeros steps to the lower frame; the other buttons follow the same
		// pattern at 20 pixels.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			// These locals shadow the fields with the same values, while z is read from the field
			// directly.
			int x = RaceAirDragonbornGUIScreen.this.x;
			int y = RaceAirDragonbornGUIScreen.this.y;
			// The server copy goes out first, then the same action is applied on the client, so
			// both sides run the same button index.
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceAirDragonbornGUIButtonMessage(0, x, y, z));
			RaceAirDragonbornGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = RaceAirDragonbornGUIScreen.this.x;
			int y = RaceAirDragonbornGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceAirDragonbornGUIButtonMessage(1, x, y, z));
			RaceAirDragonbornGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
			int x = RaceAirDragonbornGUIScreen.this.x;
			int y = RaceAirDragonbornGUIScreen.this.y;
			// The condition is checked again at click time, so no message is sent when the traits
			// button was clicked under a state that no longer allows it.
			if (ShowDragonbornProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceAirDragonbornGUIButtonMessage(2, x, y, z));
				RaceAirDragonbornGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
			int x = RaceAirDragonbornGUIScreen.this.x;
			int y = RaceAirDragonbornGUIScreen.this.y;
			// Uses the same procedure that m_181908_ writes into this button, so the click path
			// and the button's state agree when both see the same game state.
			if (AllowSelectAirDragonbornProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceAirDragonbornGUIButtonMessage(3, x, y, z));
				RaceAirDragonbornGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		imagebutton_traits_button.f_93624_ = ShowDragonbornProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelectAirDragonbornProcedure.execute(entity);
	}
}
