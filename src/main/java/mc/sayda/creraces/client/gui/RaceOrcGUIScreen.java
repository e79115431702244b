/*
 * Shows the orc race page of a race-selection container screen: layered textures, translated
 * labels, an optional hover tooltip and four image buttons. Each frame, the render method draws
 * the background layers, then the parent's widgets and labels, then either the custom tooltip or
 * the normal slot tooltips. Many draws and both buttons depend on the procedure classes, which are
 * asked again on every call rather than cached. A button press sends a numbered message to the
 * server and runs the same numbered action on the client at once. A tick hook keeps the visibility
 * of the traits and info buttons in line with their procedures.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceOrcGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect16Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowOrcProcedure;
import mc.sayda.creraces.world.inventory.RaceOrcGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The world, position and player are copied from the menu when the screen is built, so every
 * button message carries the menu's x, y and z.
 */
public class RaceOrcGUIScreen extends AbstractContainerScreen<RaceOrcGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceOrcGUIScreen(RaceOrcGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Fixes the screen's own size at 176 by 166; the base coordinates used below are derived
		// from this size, and many textures are drawn well outside it.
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
		// The hover box matches the 16 by 16 icon drawn at base minus 142 and minus 29; the bounds
		// are exclusive. With a base x of 200, only mouse x values 59 to 73 trigger it.
		if (ReturnGStateEnabledProcedure.execute()
				&& mouseX > this.f_97735_ - 142
				&& mouseX < this.f_97735_ - 124
				&& mouseY > this.f_97736_ - 29
				&& mouseY < this.f_97736_ - 11) {
			// A multi-line tooltip text is split on newlines, and each line becomes its own text
			// component.
			String hoverText = ReturnGStateTooltipProcedure.execute();
			if (hoverText != null) {
				guiGraphics.m_280666_(this.f_96547_,
						Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()),
						mouseX, mouseY);
			}
			// This is set even when the tooltip text is null, so hovering the icon always hides
			// the slot tooltips for that frame.
			customTooltipShown = true;
		}
		// Show native vanilla tooltips for slots/item stacks etc.
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Blending is switched on for the translucent screen textures and switched off again at
		// the end of the method, so later rendering is unaffected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Layers are stacked in call order: background, border and title, then the orc art and
		// text on top of them.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowOrcProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/orc_splash.png"), this.f_97735_ + 10, this.f_97736_ - 27, 0, 0, 158, 206, 158, 206);

		if (ShowOrcProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/orc_text.png"), this.f_97735_ + 63, this.f_97736_ - 35, 0, 0, 44, 21, 44, 21);
		// The three crystal icons sit at vertical offsets minus 2, 43 and 97, the same heights as
		// the first row of each label group drawn in the label method.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		// Every wheel layer depends on the same player check and shares one corner, with the inner
		// layers inset by 26 and 28 pixels. Adding a layer means repeating the check or grouping
		// them under one condition.
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);

		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);
		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150, 150);

		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);

		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_3_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);

		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);

		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);

		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);

		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);

		if (ShowCloseProcedure.execute(entity))
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100, 100);

		// The three seasonal decorations share one spot at offset minus 65. If more than one
		// procedure returns true, the later draw covers the earlier one.
		if (ShowChristmasProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);

		if (ShowHalloweenProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);

		if (ShowMidsummerProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);

		// This icon and the tooltip box in the render method depend on the same procedure, so the
		// tooltip only appears while the icon is shown.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is Escape in GLFW. It closes the container through the client player and
		// returns true, so the parent class does not handle the key again.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates are relative to the screen's base position. A label at x minus 124
		// lines up 18 pixels right of the icons drawn at base minus 142.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_page_counter"), 70, 205, -1, false);
		// The rows are grouped under the three crystal icons: four rows from minus 2, five from 43
		// and six from 97, each group 9 pixels apart and sharing one colour.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row1_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row2_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row3_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row4_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row5_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_row6_3"), -124, 142, -52429, false);
		// These two lines sit beside the icon at minus 29 and use the same procedure, so label,
		// icon and tooltip appear and disappear together.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_mf1"), -124, -29, -1, false);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_orc_gui.label_mf2"), -124, -20, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Each button texture holds two stacked states. Here 96 is twice the 48-pixel button
		// height, and the hover state is read 48 pixels lower.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86,
				96, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceOrcGUIButtonMessage(0, x, y, z));
			// The same action id goes to the server and runs on the client right away, so
			// client-side effects do not wait for the server.
			RaceOrcGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"),
				86, 96, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceOrcGUIButtonMessage(1, x, y, z));
			RaceOrcGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48,
				40, e -> {
			int x = this.x;
			int y = this.y;
			// The check is repeated when the button is pressed, so a press sends nothing if the
			// condition has changed since the last tick.
			if (ShowOrcProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceOrcGUIButtonMessage(2, x, y, z));
				RaceOrcGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49,
				40, e -> {
			int x = this.x;
			int y = this.y;
			// Same check as the tick hook uses for this button's visibility; a failed check skips
			// both the message and the local action.
			if (AllowSelect16Procedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceOrcGUIButtonMessage(3, x, y, z));
				RaceOrcGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Visibility is recomputed every container tick, so these buttons follow their procedures
		// with at most one tick of delay.
		imagebutton_traits_button.f_93624_ = ShowOrcProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelect16Procedure.execute(entity);
	}
}
