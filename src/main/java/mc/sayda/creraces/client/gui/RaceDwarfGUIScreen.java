/*
 * Builds a container screen for a race page. m_7286_ layers textures behind the page, m_280003_
 * places labels keyed under gui.creraces.race_dwarf_gui, and m_88315_ adds hover text over the mf
 * icon gated by ReturnGStateEnabledProcedure. m_7856_ creates four image buttons; each click sends
 * a RaceDwarfGUIButtonMessage with ids 0 to 3 to the server and runs the same action on the
 * client. m_181908_ refreshes a flag on two of those buttons from the procedures that also gate
 * their clicks. Most visuals depend on procedure results checked on every call, so what is shown
 * can change while the screen stays open.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceDwarfGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect2Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowDwarfProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceDwarfGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceDwarfGUIScreen extends AbstractContainerScreen<RaceDwarfGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied once from the menu in the constructor; every button lambda passes these same values
	 * into its message and into the local handleButtonAction call.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	/**
	 * Assigned only in m_7856_. m_181908_ dereferences the traits and info buttons without a null
	 * check, so it relies on m_7856_ having run first.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceDwarfGUIScreen(RaceDwarfGUIMenu container, Inventory inventory, Component text) {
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
		this.menuStateUpdateActive = true;
		this.menuStateUpdateActive = false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// The hit box uses strict bounds relative to the mf icon drawn at offset -142, -29. For
		// example, with f_97735_ = 200, mouseX must fall in 59..75, which is 17 positions around
		// the 16-pixel icon.
		if (ReturnGStateEnabledProcedure.execute()) {
			if (mouseX > this.f_97735_ + (-142) && mouseX < this.f_97735_ + (-124) && mouseY > this.f_97736_ + (-29) && mouseY < this.f_97736_ + (-11)) {
				String hoverText = ReturnGStateTooltipProcedure.execute();
				// When the procedure returns null, nothing is drawn, but the flag below is still
				// set, so the default m_280072_ call is suppressed as well.
				if (hoverText != null)
					guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
				customTooltipShown = true;
			}
		}
		// The default call runs only when the mouse is outside the mf box or the procedure gate is
		// off.
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Each call passes u and v of 0 and a size equal to the texture size, so the whole image
		// is placed unscaled at an offset from f_97735_ and f_97736_. Later calls paint over
		// earlier ones.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ + -4, this.f_97736_ + -26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ + -25, this.f_97736_ + -47, 0, 0, 225, 264, 225, 264);
		// The splash is placed before the title and dwarf text so both sit on top of it.
		if (ShowDwarfProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dwarf_splash.png"), this.f_97735_ + -7, this.f_97736_ + -20, 0, 0, 200, 200, 200, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ + -7, this.f_97736_ + -54, 0, 0, 188, 60, 188, 60);
		if (ShowDwarfProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dwarf_text.png"), this.f_97735_ + 47, this.f_97736_ + -35, 0, 0, 77, 21, 77, 21);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_1.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// The three crystals sit in the icon column at -142, level with the label groups starting
		// at y -2, 34 and 79 in m_280003_.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red.png"), this.f_97735_ + -142, this.f_97736_ + 34, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ + -142, this.f_97736_ + 79, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ + -142, this.f_97736_ + -2, 0, 0, 16, 16, 16, 16);
		// ShowCloseProcedure is evaluated again for every wheel layer. The three 150-pixel layers
		// share one origin, and the six 100-pixel overlays share a second origin 26 pixels further
		// in on each axis.
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"), this.f_97735_ + 183, this.f_97736_ + -31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_3.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_1.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		// The three seasonal images are checked independently at the same height; if more than one
		// procedure returns true, they overlap.
		if (ShowChristmasProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		if (ShowHalloweenProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		if (ShowMidsummerProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ + -142, this.f_97736_ + -29, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		// Escape closes the screen
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			// Returning true here keeps the key from reaching the super handler; every other key
			// falls through to it.
			return true;
		}
		return super.m_7933_(key, scanCode, modifiers);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Unlike the textures and the hover box, these positions carry no f_97735_ or f_97736_
		// term.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_page_counter"), 73, 205, -1, false);
		// Rows within a group step by 9 pixels: group one at -2, 7, 16; group two at 34, 43, 52,
		// 61; group three at 79, 88, 97. The call order does not matter, because each label has
		// fixed coordinates.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_row1_2"), -124, 34, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_row2_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_row1_3"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_row2_3"), -124, 88, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_row3_3"), -124, 97, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_row3_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_row4_2"), -124, 61, -13369549, false);
		// Both mf lines use the same gate as the mf icon and its hover box, at y -29 and -20
		// beside the icon at x -124.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_mf1"), -124, -29, -1, false);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dwarf_gui.label_mf2"), -124, -20, -1, false);
	}

	@Override
	public void m_7856_() {
		// Buttons are placed from f_97735_ and f_97736_ as they stand after the super call, and
		// they keep those positions until this method runs again.
		super.m_7856_();
		// In the ImageButton arguments, a 48-pixel-tall button uses a texture 96 tall with a
		// vertical offset of 48, giving two stacked 48-pixel states. The traits and info buttons
		// apply the same layout to 20-pixel halves of a 40-pixel texture.
		this.imagebutton_big_arrow_left = new ImageButton(this.f_97735_ + -24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					// These locals shadow the fields with the same values; z is read straight from
					// the field.
					int x = this.x;
					int y = this.y;
					// The same id goes to the server and to the local handler, so both sides run
					// action 0 for this button.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceDwarfGUIButtonMessage(0, x, y, z));
					RaceDwarfGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(this.imagebutton_big_arrow_left);
		this.imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceDwarfGUIButtonMessage(1, x, y, z));
					RaceDwarfGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(this.imagebutton_big_arrow_right);
		this.imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ + -35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = this.x;
					int y = this.y;
					// The gate is checked again at click time, so a click does nothing if
					// ShowDwarfProcedure has turned false since the last m_181908_ refresh.
					if (ShowDwarfProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceDwarfGUIButtonMessage(2, x, y, z));
						RaceDwarfGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(this.imagebutton_traits_button);
		this.imagebutton_info_button = new ImageButton(this.f_97735_ + -41, this.f_97736_ + -35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					int x = this.x;
					int y = this.y;
					// As with the traits button, AllowSelect2Procedure is checked again on click
					// with the player from the menu, which keeps the action in line with the flag
					// set in m_181908_.
					if (AllowSelect2Procedure.execute(entity)) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceDwarfGUIButtonMessage(3, x, y, z));
						RaceDwarfGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		this.m_142416_(this.imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Recomputed each time this method runs, using the same procedures that gate the two click
		// handlers.
		this.imagebutton_traits_button.f_93624_ = ShowDwarfProcedure.execute();
		this.imagebutton_info_button.f_93624_ = AllowSelect2Procedure.execute(entity);
	}
}
