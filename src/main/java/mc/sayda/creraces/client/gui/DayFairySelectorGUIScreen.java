/*
 * Builds a client-side container screen that presents the light fairy as a choice on a stone
 * tablet, with decorative art and a block of translated description labels. Each frame draws the
 * background layers first, then the labels, then one tooltip. Optional seasonal decorations and an
 * extra icon with its labels are drawn only when the matching procedures return true. The select
 * button is shown only while AllowSelectLightFairyProcedure allows it, and that is rechecked every
 * tick. A click sends button action 0 with the menu's x, y and z to the server and runs the same
 * action locally.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.DayFairySelectorGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectLightFairyProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.DayFairySelectorGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The world, position and player are copied from the menu in the constructor, so the screen reads
 * them without going back through the container.
 */
public class DayFairySelectorGUIScreen extends AbstractContainerScreen<DayFairySelectorGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * This is set to true and then straight back to false within the same call.
	 */
	private boolean menuStateUpdateActive = false;
	Button button_select;

	public DayFairySelectorGUIScreen(DayFairySelectorGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The panel is 176 by 166, but most of the art is drawn to the left of and above the
		// panel's origin, at negative offsets.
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
		// The background is drawn before super so that the container layers and the labels are
		// painted on top of it.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		if (ReturnGStateEnabledProcedure.execute()) {
			// The hover box is open on both ends and matches the 16 by 16 icon drawn at left minus
			// 120 and top plus 178. For example, with a left of 200, mouseX must be from 81 to 97.
			if (mouseX > f_97735_ - 120 && mouseX < f_97735_ - 102 && mouseY > f_97736_ + 178 && mouseY < f_97736_ + 196) {
				String hoverText = ReturnGStateTooltipProcedure.execute();
				if (hoverText != null) {
					// Each line of the tooltip text, split on newlines, becomes its own literal
					// component line.
					guiGraphics.m_280666_(f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
				}
				// The flag is set even when the text is null, so hovering the icon also suppresses
				// the default slot tooltip.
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
		// The tablet is 151 wide, and every seasonal decoration below is drawn at the same x and
		// width so that it sits flush on top of it.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/stone_tablet.png"), this.f_97735_ - 120, this.f_97736_ - 29, 0, 0, 151, 200, 151, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/light_fairy_splash.png"), this.f_97735_ - 12, this.f_97736_ - 29, 0, 0, 200, 200, 200, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/light_fairy_text.png"), this.f_97735_ - 111, this.f_97736_ - 29, 0, 0, 126, 63, 126, 63);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_2.png"), this.f_97735_ - 111, this.f_97736_ + 151, 0, 0, 93, 12, 93, 12);
		if (ShowChristmasProcedure.execute()) {
			// The Christmas strip is drawn 5 pixels lower than the Halloween and Midsummer strips.
			// If more than one is enabled, they overlap and the last one drawn stays visible.
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ - 120, this.f_97736_ - 51, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ - 120, this.f_97736_ - 56, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ - 120, this.f_97736_ - 56, 0, 0, 151, 42, 151, 42);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 120, this.f_97736_ + 178, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// 256 is the GLFW code for Escape. The player's container is closed directly and the key
		// is consumed, so super never handles it.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates are relative to the panel's origin. -16777216 is 0xFF000000, which is
		// opaque black.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_the_light_fairies"), -111, 25, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_adapted_themselves_to"), -111, 34, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_depend_highly_on_the_sun"), -111, 43, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_mening_theyll_be_very"), -111, 52, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_weakened_when_the_sun"), -111, 61, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_the_light_fairies1"), -111, 88, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_specialises_themselves"), -111, 97, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_on_bringing_light_to_the"), -111, 106, -16777216, false);
		// This line is drawn at y 70, between the 61 and 88 rows, even though it appears later in
		// the source. The rows are spaced 9 pixels apart.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_goes_down"), -111, 70, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_world_using_light_orbs"), -111, 115, -16777216, false);
		if (ReturnGStateEnabledProcedure.execute()) {
			// Here -1 is opaque white, so these two lines stand out from the black description
			// text.
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_mf1"), -102, 178, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.day_fairy_selector_gui.label_mf2"), -102, 187, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The button is created in init, so it is rebuilt whenever the screen is re-initialised.
		// Its position is taken from the panel origin at that moment.
		button_select = Button.m_253074_(Component.m_237115_("gui.creraces.day_fairy_selector_gui.button_select"), e -> {
			int x = DayFairySelectorGUIScreen.this.x;
			int y = DayFairySelectorGUIScreen.this.y;
			// The permission is checked again on click, because visibility is only refreshed once
			// per tick.
			if (AllowSelectLightFairyProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new DayFairySelectorGUIButtonMessage(0, x, y, z));
				// The action also runs on the client right away, so client-side state changes
				// without waiting for the server.
				DayFairySelectorGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 60, this.f_97736_ + 178, 55, 20).m_253136_();
		this.m_142416_(button_select);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// The visibility flag is set each tick from the procedure. A hidden button does not render
		// and does not take clicks.
		button_select.f_93624_ = AllowSelectLightFairyProcedure.execute(entity);
	}
}
