/*
 * Shows the night fairy selection page: a stone tablet of lore text on the left, a splash image
 * beside it, and a select button. Optional pieces depend on procedures queried on every draw:
 * seasonal decorations, plus an icon with two extra labels when ReturnGStateEnabledProcedure is
 * true. When ReturnLoreAddonsEnabledProcedure is true, hovering over the icon area shows a
 * multi-line tooltip in place of the default one. AllowSelectDarkFairyProcedure controls both the
 * visibility and the click of the select button. A click sends NightFairySelectorGUIButtonMessage
 * id 0 to the server and also runs the action on the client.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.NightFairySelectorGUIButtonMessage;
import mc.sayda.creraces.procedures.AllowSelectDarkFairyProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnLoreAddonsEnabledProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.world.inventory.NightFairySelectorGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class NightFairySelectorGUIScreen extends AbstractContainerScreen<NightFairySelectorGUIMenu> implements CreracesModScreens.ScreenAccessor {

	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	Button button_select;

	public NightFairySelectorGUIScreen(NightFairySelectorGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// The declared size is 176 by 166, but drawing reaches from 120 px left of f_97735_ to 206
		// px right of it, and up to 56 px above f_97736_.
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
		// Records whether the custom tooltip claimed the hover area, which decides whether
		// m_280072_ runs below.
		boolean customTooltipShown = false;
		if (ReturnLoreAddonsEnabledProcedure.execute()) {
			// The bounds are strict, so the hit area is 17 by 17: x from -119 to -103 and y from
			// +179 to +195. The icon is drawn there only when ReturnGStateEnabledProcedure is
			// true, while this test is gated by ReturnLoreAddonsEnabledProcedure.
			if (mouseX > this.f_97735_ - 120 && mouseX < this.f_97735_ - 102 && mouseY > this.f_97736_ + 178 && mouseY < this.f_97736_ + 196) {
				String hoverText = ReturnGStateTooltipProcedure.execute();
				// Each newline-separated piece becomes its own literal line, so text with one
				// newline gives two tooltip lines. A null text draws nothing, yet the flag is
				// still set, so the default tooltip is skipped as well.
				if (hoverText != null)
					guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
				customTooltipShown = true;
			}
		}
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// White full-alpha colour and default blending are set so transparent parts of the
		// textures blend; blending is disabled again at the end.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Order matters: the tablet comes first, then the splash and title art, so later images
		// cover earlier ones where they overlap.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/stone_tablet.png"), this.f_97735_ - 120, this.f_97736_ - 29, 0, 0, 151, 200, 151, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dark_fairy_splash.png"), this.f_97735_ + 6, this.f_97736_ - 38, 0, 0, 200, 200, 200, 200);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/night_fairy_text.png"), this.f_97735_ - 111, this.f_97736_ - 29, 0, 0, 126, 63, 126, 63);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/difficulty_3.png"), this.f_97735_ - 111, this.f_97736_ + 151, 0, 0, 93, 12, 93, 12);
		// The three seasonal checks are independent, so more than one decoration can be drawn.
		// Halloween and midsummer share the offset -56, so the later one covers the earlier.
		if (ShowChristmasProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ - 120, this.f_97736_ - 51, 0, 0, 151, 42, 151, 42);
		if (ShowHalloweenProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ - 120, this.f_97736_ - 56, 0, 0, 151, 42, 151, 42);
		if (ShowMidsummerProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ - 120, this.f_97736_ - 56, 0, 0, 151, 42, 151, 42);
		// The 16 by 16 icon sits at -120, +178, the same spot the hover test in m_88315_ checks.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 120, this.f_97736_ + 178, 0, 0, 16, 16, 16, 16);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 calls m_6915_ on the client player and is consumed; other keys go to the
		// superclass.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Lore lines form one column at x -111, each 9 px below the last, with an 18 px gap
		// between the two paragraphs at 79 and 97.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_the_dark_fairies"), -111, 25, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_adapted_themselves_to"), -111, 34, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_being_in_the_dark_while"), -111, 43, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_only_depending_on_the"), -111, 52, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_light_from_the_moon_this"), -111, 61, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_makes_them_very_sensitive"), -111, 70, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_to_the_suns_uvrays"), -111, 79, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_the_dark_fairies1"), -111, 97, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_specialises_themselves"), -111, 106, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_on_bringing_darkness_to"), -111, 115, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_the_world_using_dark"), -111, 124, -16777216, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_orbs"), -111, 133, -16777216, false);
		// Both extra labels use colour -1, which is 0xFFFFFFFF, and start at -102, just right of
		// the 16 px icon drawn at -120.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_mf1"), -102, 178, -1, false);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.night_fairy_selector_gui.label_mf2"), -102, 187, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		button_select = Button.m_253074_(Component.m_237115_("gui.creraces.night_fairy_selector_gui.button_select"), e -> {
			// The procedure is checked again at click time, so the selection is sent only if the
			// check passes at that moment.
			if (AllowSelectDarkFairyProcedure.execute(entity)) {
				// Send a Button Press to the Server
				int x = NightFairySelectorGUIScreen.this.x;
				int y = NightFairySelectorGUIScreen.this.y;
				CreracesMod.PACKET_HANDLER.sendToServer(new NightFairySelectorGUIButtonMessage(0, x, y, z));
				// handleButtonAction runs on the client with the same id 0 and position that the
				// packet carries.
				NightFairySelectorGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 60, this.f_97736_ + 178, 55, 20).m_253136_();
		this.m_142416_(button_select);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// The button's visibility is recomputed from AllowSelectDarkFairyProcedure on every
		// m_181908_ call.
		button_select.f_93624_ = AllowSelectDarkFairyProcedure.execute(entity);
	}
}
