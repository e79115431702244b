/*
 * Client screen for a race-selection menu: it copies world, coordinates and player from its
 * RaceElementalistGUIMenu, stacks textured panels in m_7286_, draws label rows in m_280003_ and
 * adds four image buttons in m_7856_. Static procedures such as ShowElementalistProcedure,
 * ShowCloseProcedure, ReturnGStateEnabledProcedure, AllowSelect7Procedure and the seasonal ones
 * are queried again on every draw or tick, so what appears can change while the screen stays open.
 * Each button click sends a RaceElementalistGUIButtonMessage to the server and also runs that
 * message's handleButtonAction locally with the same index and coordinates. m_181908_ keeps two
 * buttons' f_93624_ field in step with the conditions that gate their clicks.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceElementalistGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelect7Procedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowCloseProcedure;
import mc.sayda.creraces.procedures.ShowElementalistProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.RaceElementalistGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceElementalistGUIScreen extends AbstractContainerScreen<RaceElementalistGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	/**
	 * Copied once from the menu in the constructor and never changed; every button message carries
	 * these values.
	 */
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	/**
	 * Assigned only in m_7856_; m_181908_ dereferences the traits and info buttons, so m_7856_
	 * must run before the first tick.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_traits_button;
	ImageButton imagebutton_info_button;

	public RaceElementalistGUIScreen(RaceElementalistGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Assigned after the super constructor, so these fixed values are the ones in effect
		// whatever the parent assigned.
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
		// The m_280273_ layer goes down first and the parent's pass follows, so everything super
		// draws sits on top of it.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		if (ReturnGStateEnabledProcedure.execute()) {
			// Bounds are exclusive and relative to f_97735_ and f_97736_: with f_97735_ = 200 and
			// f_97736_ = 100, mouseX must be 59 to 75 and mouseY 72 to 88. This encloses the 16 by
			// 16 reset icon that m_7286_ draws at the same -142, -29 offset.
			if (mouseX > this.f_97735_ + -142 && mouseX < this.f_97735_ + -124 && mouseY > this.f_97736_ + -29 && mouseY < this.f_97736_ + -11) {
				// Custom tooltip rendered with GuiGraphics directly; skip vanilla renderTooltip
				String tooltipText = ReturnGStateTooltipProcedure.execute();
				if (tooltipText != null) {
					guiGraphics.m_280666_(this.f_96547_, Arrays.stream(tooltipText.split("\n")).map(line -> Component.m_237113_(line))
							.collect(Collectors.toList()), mouseX, mouseY);
				}
				// Set even when the text is null, so hovering this area suppresses the m_280072_
				// call and shows nothing at all.
				customTooltipShown = true;
			}
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Shader colour is reset to opaque white and default blending turned on so textures with
		// alpha mix with what lies beneath; blending is turned off again at the end so later
		// drawing is unaffected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Draw order is the layering: each call paints over the ones before it, so background,
		// border, splash and title must stay in this sequence.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ + -4, this.f_97736_ + -26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ + -25, this.f_97736_ + -47, 0, 0, 225, 264, 225, 264);
		if (ShowElementalistProcedure.execute()) {
			// The splash is drawn before the title texture, so the title overlaps its top edge.
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/elementalist_splash.png"), this.f_97735_ + 2, this.f_97736_ + -32, 0, 0, 175, 225, 175, 225);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ + -7, this.f_97736_ + -54, 0, 0, 188, 60, 188, 60);
		if (ShowElementalistProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/elementalist_text.png"), this.f_97735_ + 17, this.f_97736_ + -39, 0, 0, 137, 24, 137, 24);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_1.png"), this.f_97735_ + 41, this.f_97736_ + 179, 0, 0, 93, 12, 93, 12);
		// The crystal icons share x -142 and y -2, 43, 106, the same offsets at which the three
		// label groups in m_280003_ start, 18 pixels to their left.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ + -142, this.f_97736_ + 106, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green_bot.png"), this.f_97735_ + -142, this.f_97736_ + -2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green_bot.png"), this.f_97735_ + -142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		// These overlays reuse the exact positions of the green bottom crystals above, combining
		// two textures into one icon.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan_top.png"), this.f_97735_ + -142, this.f_97736_ + -2, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan_top.png"), this.f_97735_ + -142, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		if (ShowCloseProcedure.execute(entity)) {
			// Every wheel layer re-evaluates ShowCloseProcedure for the player; the 150 by 150
			// layers share one origin and the 100 by 100 layers sit 26 right and 28 down from it.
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
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_damage_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_utility_2.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_mobility_1.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_cc_1.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowCloseProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/wheel_gui_toughness_1.png"), this.f_97735_ + 209, this.f_97736_ + -3, 0, 0, 100, 100, 100, 100);
		}
		if (ShowChristmasProcedure.execute()) {
			// The three seasonal decorations occupy almost the same 151 by 42 area; if more than
			// one procedure returns true, the later one paints over the earlier.
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/reset.png"), this.f_97735_ + -142, this.f_97736_ + -29, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is consumed here: m_6915_ is called on f_91074_ and true is returned, so
		// the parent never receives that key.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates carry no f_97735_ or f_97736_ offset, unlike the background method,
		// and every label uses shadow false.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_page_counter"), 73, 205, -1, false);
		// The rows fall into three groups starting at y -2, 43 and 106, spaced 9 apart; the first
		// two groups share one colour value and the third uses another.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row1_1"), -124, -2, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row2_1"), -124, 7, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row3_1"), -124, 16, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row4_1"), -124, 25, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row1_2"), -124, 43, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row2_2"), -124, 52, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row3_2"), -124, 61, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row4_2"), -124, 70, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row5_2"), -124, 79, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row6_2"), -124, 88, -13369549, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row1_3"), -124, 106, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row2_3"), -124, 115, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row3_3"), -124, 124, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row4_3"), -124, 133, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row5_3"), -124, 142, -52429, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_row6_3"), -124, 151, -52429, false);
		// The two mf labels sit beside the reset icon area and appear under the same condition as
		// the icon and its tooltip.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elementalist_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		// The parent runs first, and the buttons are then placed using the current f_97735_ and
		// f_97736_, so positions are recomputed each time this method runs.
		super.m_7856_();
		// The texture atlas is twice the button height (86 by 96 for an 86 by 48 button), with the
		// second frame 48 pixels below the first.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ + -24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;

					// The message goes to the server and handleButtonAction then runs on the
					// client with identical arguments, so both sides act on button index 0 at the
					// menu's coordinates.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceElementalistGUIButtonMessage(0, x, y, z));
					RaceElementalistGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;

					CreracesMod.PACKET_HANDLER.sendToServer(new RaceElementalistGUIButtonMessage(1, x, y, z));
					RaceElementalistGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_traits_button = new ImageButton(this.f_97735_ + 165, this.f_97736_ + -35, 48, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_traits_button.png"), 48, 40, e -> {
					int x = this.x;
					int y = this.y;

					// The click re-checks the condition that m_181908_ copies into f_93624_, so a
					// click made while it is false sends nothing.
					if (ShowElementalistProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceElementalistGUIButtonMessage(2, x, y, z));
						RaceElementalistGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(imagebutton_traits_button);
		imagebutton_info_button = new ImageButton(this.f_97735_ + -41, this.f_97736_ + -35, 49, 20, 0, 0, 20,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_info_button.png"), 49, 40, e -> {
					int x = this.x;
					int y = this.y;

					// AllowSelect7Procedure gates this click for the player, mirroring the
					// f_93624_ value assigned for this button in m_181908_.
					if (AllowSelect7Procedure.execute(entity)) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceElementalistGUIButtonMessage(3, x, y, z));
						RaceElementalistGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		this.m_142416_(imagebutton_info_button);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Evaluated on every call, so each field follows its procedure's current result rather
		// than the value at m_7856_ time.
		imagebutton_traits_button.f_93624_ = ShowElementalistProcedure.execute();
		imagebutton_info_button.f_93624_ = AllowSelect7Procedure.execute(entity);
	}
}
