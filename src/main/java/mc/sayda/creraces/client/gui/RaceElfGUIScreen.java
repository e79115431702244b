/*
 * Draws an elf race selection screen over a container menu and turns four image buttons into
 * numbered actions. The constructor copies the block position and player from the menu, and every
 * button press sends its button id with that position to the server through
 * RaceElfGUIButtonMessage and also runs the same handler locally. Drawing is split between m_7286_
 * for the layered textures, m_280003_ for text labels and m_88315_ for the hover tooltip.
 * Procedure calls decide, frame by frame or tick by tick, which decorations, labels and buttons
 * appear. The only state kept across calls is the button references and the copied position and
 * player.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceElfGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect12Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowElfProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceElfGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Screen bound to RaceElfGUIMenu; the menu must already hold world, position and player, since the
 * constructor reads them directly.
 */
public class RaceElfGUIScreen extends AbstractContainerScreen<RaceElfGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Flag that updateMenuState sets and clears within one call; no other code here reads it.
	 */
	private boolean menuStateUpdateActive = false;

	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	/**
	 * Position and player are copied once here, so a later change to the menu's fields is not seen
	 * by this screen. The 176 by 166 size is the panel that every draw offset below is measured
	 * from.
	 */
	public RaceElfGUIScreen(RaceElfGUIMenu container, Inventory inventory, Component text) {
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
		// The hover box matches the 16 by 16 mf.png icon drawn at f_97735_ - 142, f_97736_ - 29;
		// the strict comparisons admit 17 pixel positions per axis, e.g. with f_97735_ at 100 the
		// mouse x must be 59 to 75.
		if ((ReturnGStateEnabledProcedure.execute()) && (mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 124 && mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 11)) {
			String hoverText = ReturnGStateTooltipProcedure.execute();
			// Each newline in the tooltip text becomes its own literal line; a null text shows
			// nothing.
			if (hoverText != null) {
				guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
			}
			// Set even when the text is null, so hovering the icon always hides the ordinary slot
			// tooltip.
			customTooltipShown = true;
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
		// Each blit passes a region size equal to the texture size, so the whole image is drawn
		// once at its natural size.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		// The border is drawn after the background and is larger, 225 by 264 against 181 by 220,
		// so it frames the background from 21 pixels further up and left.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		if (ShowElfProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/elf_splash.png"), this.f_97735_ + 2, this.f_97736_ - 20, 0, 0, 170, 217, 170, 217);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowElfProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/elf_text.png"), this.f_97735_ + 65, this.f_97736_ - 33, 0, 0, 36, 19, 36, 19);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// The three crystal icons at vertical offsets -2, 43 and 97 line up with the first row of
		// each of the three label groups in m_280003_.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		// Each wheel layer is gated by its own ShowCloseProcedure call, so the procedure runs
		// fourteen times a frame; all layers share one origin per size, so later damage, utility,
		// mobility, cc and toughness overlays stack on the 100 by 100 wheel.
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_2_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_3_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_2_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);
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
		// The three seasonal decorations share almost the same spot, so if more than one procedure
		// returns true the later one is drawn over the earlier.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		// Same condition as the tooltip check in m_88315_, so the icon and its hover area appear
		// together.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}

		// Blend is turned off again so later drawing is not affected by this pass.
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
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_page_counter"), 75, 205, -1, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row1_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row2_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row3_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row4_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row5_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row6_3"), -124, 142, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_row7_3"), -124, 151, -52429, false);
		// These two lines sit beside the mf.png icon at -29 and share its condition, so they show
		// only when that icon does.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, net.minecraft.network.chat.Component.m_237115_("gui.creraces.race_elf_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The texture is 96 high with a 48 step, holding two 48 pixel states stacked. The press
		// sends id 0 to the server and runs the same action locally at once, so both sides handle
		// it.
		this.imagebutton_big_arrow_left = new ImageButton(this.f_97735_ + -24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			// These locals shadow the x and y fields with the same values; z is read from the
			// field directly.
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceElfGUIButtonMessage(0, x, y, z));
			RaceElfGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		this.imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceElfGUIButtonMessage(1, x, y, z));
			RaceElfGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);
		// The press is ignored unless ShowElfProcedure is true at click time, which matches the
		// condition m_181908_ uses each tick for this button.
		this.imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ + -35, 48, 20, 0, 0, 20,ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
			int x = this.x;
			int y = this.y;
			if (ShowElfProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceElfGUIButtonMessage(2, x, y, z));
				RaceElfGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_traits_button);
		this.imagebutton_info_button = new ImageButton(this.f_97735_ -41, this.f_97736_ + -35, 49, 20, 0, 0, 20,ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
			int x = this.x;
			int y = this.y;
			// Uses the same player-based check as m_181908_, so a press that sneaks in between
			// ticks still sends nothing when the check fails.
			if (AllowSelect12Procedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceElfGUIButtonMessage(3, x, y, z));
				RaceElfGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_info_button);
	}
	@Override
	protected void m_181908_() {
		super.m_181908_();
		this.imagebutton_traits_button.f_93624_ = ShowElfProcedure.execute();
		this.imagebutton_info_button.f_93624_ = AllowSelect12Procedure.execute(entity);
	}
}
