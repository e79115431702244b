/*
 * Draws a fire-dragonborn race selection screen over a container menu and turns its button presses
 * into numbered actions. The constructor copies the world, block position and player from the
 * menu, and every drawing and button call uses them. Each frame draws the layered textures first,
 * then the translated text rows, then either a custom tooltip or the default one. Setup creates
 * four image buttons. Each press sends a message with its index from 0 to 3 to the server and also
 * runs the same handler on the client. Every container tick shows or hides two of those buttons
 * according to procedure results.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceFireDragonbornGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectFireDragonbornProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowDragonbornProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceFireDragonbornGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceFireDragonbornGUIScreen extends AbstractContainerScreen<RaceFireDragonbornGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceFireDragonbornGUIScreen(RaceFireDragonbornGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Sets the panel size to 176 by 166; the superclass centres the panel from this size, so
		// leftPos and topPos and every offset below depend on it.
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
		// The dimmed backdrop is drawn before the superclass pass so that the panel, slots and
		// labels end up on top of it.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean _showCustomTooltip = false;
		// The custom tooltip exists only while this procedure returns true; otherwise the default
		// tooltip path below runs unchanged.
		if (ReturnGStateEnabledProcedure.execute()) {
			// Hit box for the 16 by 16 icon drawn at leftPos - 142, topPos - 29 in the background
			// pass; the bounds are exclusive, so with leftPos 100 only mouseX from -41 to -25
			// passes.
			if (mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 124 && mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 11) {
				String _tooltip = ReturnGStateTooltipProcedure.execute();
				// A null tooltip draws nothing, but the default tooltip is still suppressed
				// because the flag is set below regardless.
				if (_tooltip != null) {
					// Each line of the returned string becomes one literal component, so "a\nb"
					// renders as a two-line tooltip.
					guiGraphics.m_280666_(f_96547_, Arrays.stream(_tooltip.split("\n")).map(Component::m_237113_).collect(Collectors.toList()),
							mouseX, mouseY);
				}
				_showCustomTooltip = true;
			}
		}
		if (!_showCustomTooltip)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets any tint left by earlier drawing and enables default alpha blending so the
		// transparent parts of each texture show what lies beneath; blending is turned off again
		// at the end of this pass.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draw order decides layering: each later blit covers earlier ones, so the border goes
		// over the background and the title over the splash.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_fire_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220,
				181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264,
				225, 264);
		if (ShowDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_fire_splash.png"), this.f_97735_ - 22, this.f_97736_ - 12, 0, 0,
					200, 200, 200, 200);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188,
				60);
		if (ShowDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_text.png"), this.f_97735_ + 13, this.f_97736_ - 35, 0, 0, 145, 20,
					145, 20);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93,
				12);
		// This crystal and the one drawn after the cyan crystal share the same position, so the
		// later texture is overlaid on this one.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red_bot.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16,
				16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red.png"), this.f_97735_ - 142, this.f_97736_ - 2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 142, this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green_top.png"), this.f_97735_ - 142, this.f_97736_ + 43, 0, 0, 16, 16,
				16, 16);
		// Each wheel layer re-evaluates the same procedure; when it is false none of the wheel
		// textures are drawn. The layers stack from backdrop to the per-category overlays.
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_bg.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150, 150,
					150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_border.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150,
					150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_bg.png"), this.f_97735_ + 183, this.f_97736_ - 31, 0, 0, 150, 150,
					150, 150);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100, 100,
					100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_3.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100,
					100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100,
					100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100,
					100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100, 100,
					100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_2.png"), this.f_97735_ + 209, this.f_97736_ - 3, 0, 0, 100,
					100, 100, 100);
		}
		// The three seasonal decorations are checked independently and drawn at almost the same
		// spot, so if several procedures return true they overlap.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ - 65, 0, 0, 151,
					42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0,
					151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151,
					42, 151, 42);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			// Drawn at the same spot as the custom tooltip hit box in the frame render, so
			// hovering this icon shows that tooltip.
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 closes the player's container directly and reports the key as handled;
		// every other key is passed to the superclass.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates are relative to the panel's top-left corner; x = -124 puts the text 18
		// pixels right of the crystals drawn at leftPos - 142.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_page_counter"), 75, 205, -1, false);
		// Rows sit 9 pixels apart, and each group starts beside a crystal: -2 beside the red one
		// at topPos - 2, 43 beside the pair at topPos + 43, and 97 beside the cyan one at topPos +
		// 97.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row1_3"), -124, 97, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row2_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row3_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row4_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row5_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_row6_3"), -124, 142, -52429, false);
		// The two lines at -29 and -20 sit beside the icon drawn at topPos - 29 and appear only
		// under the same condition.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_fire_dragonborn_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		// The superclass setup must run first because it computes leftPos and topPos from the
		// panel size, and every button position below is derived from them.
		super.m_7856_();
		// The texture is 86 by 96 and the vertical texture offset is 48, so the normal and hovered
		// images are stacked one above the other in the atlas.
		this.imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
			ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
				// The local x and y shadow the fields with the same values; z is read from the
				// field directly.
				int x = this.x;
				int y = this.y;
				// The server receives the action through the packet, and the same handler also
				// runs immediately on the client with index 0, so both sides act on the press.
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceFireDragonbornGUIButtonMessage(0, x, y, z));
				RaceFireDragonbornGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(this.imagebutton_big_arrow_left);
		this.imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
			ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
				int x = this.x;
				int y = this.y;
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceFireDragonbornGUIButtonMessage(1, x, y, z));
				RaceFireDragonbornGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(this.imagebutton_big_arrow_right);
		this.imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ - 35, 48, 20, 0, 0, 20,
			ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
				int x = this.x;
				int y = this.y;
				// The click checks the condition again at press time, so a press does nothing
				// unless the procedure returns true at that moment.
				if (ShowDragonbornProcedure.execute()) {
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceFireDragonbornGUIButtonMessage(2, x, y, z));
					RaceFireDragonbornGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
				}
		});
		this.m_142416_(this.imagebutton_traits_button);
		this.imagebutton_info_button = new ImageButton(this.f_97735_ - 41, this.f_97736_ - 35, 49, 20, 0, 0, 20,
			ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
				int x = this.x;
				int y = this.y;
				// Index 3 is sent only while the selection procedure allows it for this player,
				// which matches the visibility set each tick.
				if (AllowSelectFireDragonbornProcedure.execute(entity)) {
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceFireDragonbornGUIButtonMessage(3, x, y, z));
					RaceFireDragonbornGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
				}
		});
		this.m_142416_(this.imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Runs every container tick, so these two buttons appear or disappear as soon as their
		// procedures change result, without reopening the screen.
		this.imagebutton_traits_button.f_93624_ = ShowDragonbornProcedure.execute();
		this.imagebutton_info_button.f_93624_ = AllowSelectFireDragonbornProcedure.execute(entity);
	}
}
