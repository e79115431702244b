/*
 * Client screen for one race-selection page: it layers textures, translated labels and four image
 * buttons around a panel whose position comes from the inherited origin fields f_97735_ and
 * f_97736_. Most visible pieces are gated by procedure calls that are re-evaluated every time they
 * are drawn or clicked, so the page reflects current state without caching anything. Button clicks
 * send a RaceEarthDragonbornGUIButtonMessage with an id from 0 to 3 and the menu's x, y, z to the
 * server, and also run the same action locally. Visibility of two buttons is recomputed in the
 * periodic override at the end and checked again at click time.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceEarthDragonbornGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectEarthDragonbornProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowDragonbornProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceEarthDragonbornGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceEarthDragonbornGUIScreen extends AbstractContainerScreen<RaceEarthDragonbornGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Position copied from the menu; it is never changed here and is passed along with every
	 * button message.
	 */
	private final int x, y, z;
	/**
	 * Player taken from the menu; the close-state, selection-allowed and button-action calls all
	 * receive it.
	 */
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	/**
	 * Pulls world, position and player from the menu so that the rest of the screen never has to
	 * go back to the container, then sets the two inherited size fields before any layout runs.
	 */
	public RaceEarthDragonbornGUIScreen(RaceEarthDragonbornGUIMenu container, Inventory inventory, Component text) {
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
		// Runs before super so that whatever super draws lands on top of it; the tooltip logic
		// below runs last and so appears over everything.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// Tooltip area over the mf icon
		if (ReturnGStateEnabledProcedure.execute()) {
			// The bounds are strict, so the hot zone is 17 pixels square just inside the 16x16 mf
			// icon drawn at origin -142, -29; with an origin x of 100, only mouseX 59 to 75
			// qualifies.
			if (mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 124 && mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 11) {
				String hoverText = ReturnGStateTooltipProcedure.execute();
				// A tooltip of several lines is made by splitting on newline and turning each
				// piece into its own literal component.
				if (hoverText != null) {
					guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
				}
				// Set even when the text is null, so hovering the icon suppresses the default
				// tooltip in every case.
				customTooltipShown = true;
			}
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draw order is layer order: each later texture covers the earlier ones, so the background
		// goes first and the border, splash and title follow.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_earth_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		if (ShowDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_earth_splash.png"), this.f_97735_ - 22, this.f_97736_ - 12, 0, 0, 200, 200, 200, 200);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_text.png"), this.f_97735_ + 13, this.f_97736_ - 35, 0, 0, 145, 20, 145, 20);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// This icon and the green one below share the same spot at origin -142, +43; because the
		// green one is drawn second, it covers this one wherever its pixels are opaque.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red_bot.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green_top.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		// Each wheel layer calls the procedure again rather than reusing one result; all seven
		// must be drawn in this order for the border, frame and the four category overlays to
		// stack correctly.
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
			// The overlays are 100 pixels square, offset by 26 and 28 from the 150-pixel wheel at
			// 183, -31, which places them roughly in its centre.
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
		// The three seasonal decorations share the strip at y -65; if more than one procedure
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
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape closes the container
		if (key == 256) {
			// Closes through the player object rather than through the screen, and returning true
			// keeps super from handling the same key.
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// These coordinates share the origin of the background, so a label at x -124 sits two
		// pixels right of the 16-wide icons at -142, and each group's first row matches its icon's
		// y (-2, 43 and 97), with rows 9 pixels apart.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_page_counter"), 75, 205, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row1_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row2_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row3_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row4_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row5_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_row6_3"), -124, 142, -52429, false);
		// The two mf lines at -29 and -20 sit beside the mf icon and follow the same condition
		// that draws it and its tooltip.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_earth_dragonborn_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		// Buttons are placed from the origin fields, which super sets up here, so they must be
		// built after this call.
		super.m_7856_();
		// The texture is 86 by 96, two 48-high states stacked; the yDiffTex of 48 moves to the
		// lower half when the button is hovered.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			// The server gets the action through the packet, while the direct call applies the
			// same id at once on the client; both use id 0 and the menu position.
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceEarthDragonbornGUIButtonMessage(0, x, y, z));
			RaceEarthDragonbornGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceEarthDragonbornGUIButtonMessage(1, x, y, z));
			RaceEarthDragonbornGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
			int x = this.x;
			int y = this.y;
			// Checked again on click because the visibility set in the periodic override can lag
			// behind the procedure's current result.
			if (ShowDragonbornProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceEarthDragonbornGUIButtonMessage(2, x, y, z));
				RaceEarthDragonbornGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
			int x = this.x;
			int y = this.y;
			// Same recheck as above, using the selection-allowed procedure that also controls this
			// button's visibility.
			if (AllowSelectEarthDragonbornProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceEarthDragonbornGUIButtonMessage(3, x, y, z));
				RaceEarthDragonbornGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		imagebutton_traits_button.f_93624_ = ShowDragonbornProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelectEarthDragonbornProcedure.execute(entity);
	}
}
