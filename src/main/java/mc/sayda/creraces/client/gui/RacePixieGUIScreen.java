/*
 * Builds and draws a container screen for a race selection page: m_7286_ layers panel, wheel,
 * crystal and seasonal textures, and m_280003_ writes translated labels beside those icons.
 * m_7856_ creates four image buttons; each press sends a RacePixieGUIButtonMessage carrying a
 * button id and the menu's x, y, z to the server and also runs the same action on the client.
 * m_181908_ sets the traits and info buttons' f_93624_ from the same procedures that guard their
 * presses. m_88315_ shows a custom tooltip for the icon at the top of the crystal column, and the
 * default tooltip call is skipped while that icon is hovered.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RacePixieGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect14Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnLoreAddonsEnabledProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowPixieProcedure;
import mc.sayda.creraces.world.inventory.RacePixieGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RacePixieGUIScreen extends AbstractContainerScreen<RacePixieGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied from the menu and never changed; every button message sends these same coordinates.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RacePixieGUIScreen(RacePixieGUIMenu container, Inventory inventory, Component text) {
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
	 * Calls m_280273_ and super first, then picks one tooltip per frame: the custom hover text for
	 * the icon replaces the m_280072_ call, so the two never draw together.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		// The hover test uses strict comparisons with an 18-pixel span, so with f_97735_ = 200 it
		// accepts mouseX 59 to 75, while the 16-pixel icon covers 58 to 73.
		boolean customTooltipShown = false;

		// Hover area of the icon drawn at (f_97735_ - 142, f_97736_ - 29), 16x16
		if (ReturnGStateEnabledProcedure.execute() && mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 142 + 18
				&& mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 29 + 18) {
			String hoverText = ReturnGStateTooltipProcedure.execute();
			// A null text draws nothing, but the flag below is still set, so the default tooltip
			// stays suppressed while the icon is hovered.
			if (hoverText != null) {
				// Each line of the text becomes its own literal Component, so "a\nb" shows as a
				// two-line tooltip.
				guiGraphics.m_280666_(this.f_96547_,
						Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()),
						mouseX, mouseY);
			}
			customTooltipShown = true;
		}

		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	/**
	 * The draw order is the layer order: each later texture covers the earlier ones. Blending is
	 * enabled first so that transparent parts of overlays let lower layers show through, and it is
	 * turned off again at the end.
	 */
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// In each m_280163_ call the texture is followed by screen x and y, source u and v of 0,
		// then a draw size equal to the texture size, so every image is drawn whole and unscaled.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4,
				this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25,
				this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		if (ShowPixieProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/pixie_splash.png"), this.f_97735_ - 13,
					this.f_97736_ - 15, 0, 0, 200, 200, 200, 200);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7,
				this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowPixieProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/pixie_text.png"), this.f_97735_ + 56,
					this.f_97736_ - 39, 0, 0, 62, 26, 62, 26);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41,
				this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// The crystal icons share the column at f_97735_ - 142, at y offsets -2, 43, 106 and 160,
		// which are the first rows of the four label groups in m_280003_.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142,
				this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142,
				this.f_97736_ + 106, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red.png"), this.f_97735_ - 142,
				this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		// ShowCloseProcedure is evaluated separately for each of the eight wheel layers. Three
		// 150x150 backgrounds go first, then the 100x100 wheel and its four overlays, offset 26
		// right and 28 down from them.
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_2.png"), this.f_97735_ + 209,
					this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_2.png"), this.f_97735_ + 209,
					this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		// Each seasonal decoration is checked on its own. If more than one procedure returns true,
		// they overlap above the title, and the later one is drawn on top.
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
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142,
				this.f_97736_ + 160, 0, 0, 16, 16, 16, 16);
		// The mf and f icons share the position that m_88315_ uses as the tooltip hover area; if
		// both procedures return true, f.png is drawn over mf.png.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142,
					this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		if (ReturnLoreAddonsEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/f.png"), this.f_97735_ - 142,
					this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 triggers m_6915_ on f_96541_.f_91074_ and returns true, so super never
		// receives that key; every other key falls through to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * Label x of -124 sits 18 pixels right of the icon column at -142, and rows step by 9. For
	 * example, the second group runs 43, 52 … 88 beside crystal_red at 43. The first ten labels
	 * share one colour value, and the next seven share another.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_page_counter"), 70, 205, -1, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row1_1"), -124, -2, -13369549,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row2_1"), -124, 7, -13369549,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row3_1"), -124, 16, -13369549,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row4_1"), -124, 25, -13369549,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row1_2"), -124, 43, -13369549,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row2_2"), -124, 52, -13369549,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row3_2"), -124, 61, -13369549,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row4_2"), -124, 70, -13369549,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row5_2"), -124, 79, -13369549,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row6_2"), -124, 88, -13369549,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row1_3"), -124, 106, -52429,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row2_3"), -124, 115, -52429,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row3_3"), -124, 124, -52429,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row4_3"), -124, 133, -52429,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row5_3"), -124, 142, -52429,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row1_4"), -124, 160, -52429,
				false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_pixie_gui.label_row2_4"), -124, 169, -52429,
				false);
		// Both mf labels are shown under the same condition as the mf icon and its tooltip, at -29
		// and -20 beside that icon.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_,
					Component.m_237115_("gui.creraces.race_pixie_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_,
					Component.m_237115_("gui.creraces.race_pixie_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	/**
	 * The buttons are placed after super.m_7856_() has run, because their positions are computed
	 * from f_97735_ and f_97736_.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		// The button is 86x48. Its texture is 86x96 and holds two 48-high states, and the 48
		// argument is the vertical offset to the second state.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					int x = this.x, y = this.y;

					// Networking
					CreracesMod.PACKET_HANDLER.sendToServer(new RacePixieGUIButtonMessage(0, x, y, z));
					// The same id and coordinates go both to the server and to the local
					// handleButtonAction call. The ids are 0 for the left arrow, 1 for the right
					// arrow, 2 for traits and 3 for info.
					RacePixieGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x, y = this.y;

					// Networking
					CreracesMod.PACKET_HANDLER.sendToServer(new RacePixieGUIButtonMessage(1, x, y, z));
					RacePixieGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = this.x, y = this.y;
					// The press acts only if ShowPixieProcedure is true at that moment, the same
					// check that m_181908_ uses for this button's f_93624_.
					if (ShowPixieProcedure.execute()) {

						// Networking
						CreracesMod.PACKET_HANDLER.sendToServer(new RacePixieGUIButtonMessage(2, x, y, z));
						RacePixieGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					int x = this.x, y = this.y;
					// The info press is gated the same way, by AllowSelect14Procedure for the
					// current entity.
					if (AllowSelect14Procedure.execute(entity)) {

						// Networking
						CreracesMod.PACKET_HANDLER.sendToServer(new RacePixieGUIButtonMessage(3, x, y, z));
						RacePixieGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		this.m_142416_(imagebutton_info_button);
	}

	/**
	 * Recomputes f_93624_ for the traits and info buttons each time it runs, using the procedures
	 * that also guard their presses; the two arrow buttons are not touched here.
	 */
	@Override
	protected void m_181908_() {
		super.m_181908_();
		imagebutton_traits_button.f_93624_ = ShowPixieProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelect14Procedure.execute(entity);
	}
}
