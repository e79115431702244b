/*
 * Draws the Winter Fairy race selection screen: a layered background of textures, a column of
 * crystal icons with translated text rows beside them, optional wheel and seasonal overlays, and
 * two image buttons. Every drawing and button position is an offset from f_97735_ and f_97736_.
 * Several static procedures decide on every frame what is visible: ShowCloseProcedure gates the
 * wheel layers, the three seasonal procedures gate the decorations, and
 * ReturnGStateEnabledProcedure gates the mf icon, its two labels and its tooltip.
 * AllowSelectWinterFairyProcedure controls the info button in two ways: it sets the button's
 * f_93624_ on each m_181908_ call and it guards the button's click.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceWinterFairyGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectWinterFairyProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceWinterFairyGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceWinterFairyGUIScreen extends AbstractContainerScreen<RaceWinterFairyGUIMenu> implements CreracesModScreens.ScreenAccessor {
	/**
	 * world, x, y, z and entity are copied from the container once. The button handlers pass x, y
	 * and z in every message, and entity is the argument to the visibility procedures.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	ImageButton imagebutton_info_button;
	ImageButton imagebutton_traits_button;

	public RaceWinterFairyGUIScreen(RaceWinterFairyGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The textures in m_7286_ are not sized from these two values. They use fixed offsets and
		// sizes, and some reach past this 176 by 166 area; for example, the 225-wide border starts
		// 25 pixels left of f_97735_.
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
		// m_280273_ runs before super, so its output lies under everything super draws. The
		// tooltip logic runs last, so its output lies on top.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// The flag records whether the pointer is over the mf icon area. The hit test uses strict
		// bounds, so with f_97735_ = 200 only mouseX 59 through 75 qualifies, while the icon
		// itself is drawn from x 58 across 16 pixels.
		boolean customTooltipShown = false;

		// Tooltip over the mf icon
		if (ReturnGStateEnabledProcedure.execute() && mouseX > f_97735_ - 142 && mouseX < f_97735_ - 124
				&& mouseY > f_97736_ - 29 && mouseY < f_97736_ - 11) {
			// The text is split on newline characters, and each piece becomes its own literal
			// Component line. If the text is null nothing is drawn, yet the flag below is still
			// set.
			String hoverText = ReturnGStateTooltipProcedure.execute();
			if (hoverText != null) {
				guiGraphics.m_280666_(f_96547_,
						Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()),
						mouseX, mouseY);
			}
			customTooltipShown = true;

		}
		// When the custom area is hovered, m_280072_ is skipped, so the default tooltip is never
		// drawn together with the custom one.
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Shader colour is reset to opaque white and blending is enabled before the layers, then
		// disabled again at the end. Draw order sets stacking: the background comes first, and the
		// border, title, splash and text images overlay it.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_winter_bg.png"),
				this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"),
				this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"),
				this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/winter_fairy_splash.png"),
				this.f_97735_ - 23, this.f_97736_ - 20, 0, 0, 200, 200, 200, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/fairy_text.png"), this.f_97735_ + 45,
				this.f_97736_ - 39, 0, 0, 84, 26, 84, 26);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41,
				this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);

		// Crystal stat icons
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"),
				this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		// Four cyan icons and one green icon share the x offset -142. Their y offsets -2, 43, 88
		// and 124 equal the y values of label rows in m_280003_, whose x of -124 is the icon's
		// -142 plus its 16-pixel width plus 2.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"),
				this.f_97735_ - 142, this.f_97736_ + 88, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"),
				this.f_97735_ - 142, this.f_97736_ + 124, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green.png"),
				this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"),
				this.f_97735_ - 142, this.f_97736_ + 178, 0, 0, 16, 16, 16, 16);
		// Wheel GUI, drawn when ShowCloseProcedure allows it
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183,
					this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		// ShowCloseProcedure is evaluated separately for each of the eight wheel layers. The
		// 100-pixel layers at +209/-3 sit 26 and 28 pixels inside the 150-pixel frames at
		// +183/-31.
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"),
					this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"),
					this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209,
					this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"),
					this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"),
					this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2.png"),
					this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"),
					this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		// Each seasonal check is independent. If more than one returns true, their 151 by 42
		// decorations overlap in nearly the same spot above the panel.
		if (ShowChristmasProcedure.execute())
			guiGraphics.m_280163_(
					ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10,
					this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		if (ShowHalloweenProcedure.execute())
			guiGraphics.m_280163_(
					ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11,
					this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		if (ShowMidsummerProcedure.execute())
			guiGraphics.m_280163_(
					ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11,
					this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		// The mf icon uses the same condition and the same offsets (-142, -29) that the tooltip
		// hit test in m_88315_ starts from.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142,
					this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// For key code 256, m_6915_ is called on f_96541_.f_91074_ and true is returned, so
		// super.m_7933_ never sees that key.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// These label positions are small fixed offsets with no f_97735_ or f_97736_ term, unlike
		// the drawing in m_7286_. The rows come in groups spaced 9 apart; the first two groups use
		// one colour value and the later groups another.
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_page_counter"), 75, 205, -1, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row1_3"), -124, 88, -52429, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row2_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row3_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row4_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row5_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row1_4"), -124, 142, -52429, false);
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_row2_4"), -124, 151, -52429, false);
		// The two mf lines at y -29 and -20 sit beside the mf icon, which is drawn at the same -29
		// offset under the same condition.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_,
					Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_,
					Component.m_237115_("gui.creraces.race_winter_fairy_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		// super.m_7856_ runs first. Both buttons are then built from the current f_97735_ and
		// f_97736_, so each call replaces the two buttons with new instances.
		super.m_7856_();
		// The size is 49 by 20, the texture start is 0,0, and there is a step of 20 on a 49 by 40
		// texture, so two 20-pixel images are stacked. The handler checks
		// AllowSelectWinterFairyProcedure again before it sends id 0 to the server and runs the
		// same action locally through handleButtonAction.
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					int x = RaceWinterFairyGUIScreen.this.x;
					int y = RaceWinterFairyGUIScreen.this.y;
					if (AllowSelectWinterFairyProcedure.execute(entity)) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceWinterFairyGUIButtonMessage(0, x, y, z));
						RaceWinterFairyGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
					}
				});
		this.m_142416_(imagebutton_info_button);
		// The traits button sends id 1 with no condition. As with the info button, the local
		// handleButtonAction call follows the server send with the same arguments.
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = RaceWinterFairyGUIScreen.this.x;
					int y = RaceWinterFairyGUIScreen.this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceWinterFairyGUIButtonMessage(1, x, y, z));
					RaceWinterFairyGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_traits_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// The info button's f_93624_ follows AllowSelectWinterFairyProcedure on each call, so the
		// button agrees with its own click condition. m_7856_ must have run first; otherwise
		// imagebutton_info_button is still null.
		this.imagebutton_info_button.f_93624_ = AllowSelectWinterFairyProcedure.execute(entity);
	}
}
