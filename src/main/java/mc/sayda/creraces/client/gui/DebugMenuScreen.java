/*
 * Client screen for the debug menu container: it draws a background image, then a grid of text
 * readouts, and builds a row of six buttons. Each readout comes from a procedure queried with the
 * player or the level taken from the container. Each button sends a DebugMenuButtonMessage with
 * its own numeric id and the container's x, y, z to the server, then runs the same action locally
 * through handleButtonAction. Five buttons are gated twice on ShowDebugOptionsProcedure: m_181908_
 * sets their f_93624_ flag from it, and their click handlers check it again before acting. The
 * back button is not gated. Readouts are recomputed on every call to m_280003_; nothing is cached
 * on the screen.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.DebugMenuButtonMessage;
import mc.sayda.creraces.procedures.A1CDValueProcedure;
import mc.sayda.creraces.procedures.A2CDValueProcedure;
import mc.sayda.creraces.procedures.ADValueProcedure;
import mc.sayda.creraces.procedures.AHValueProcedure;
import mc.sayda.creraces.procedures.APValueProcedure;
import mc.sayda.creraces.procedures.ATValueProcedure;
import mc.sayda.creraces.procedures.AllowA1ValueProcedure;
import mc.sayda.creraces.procedures.AllowA2ValueProcedure;
import mc.sayda.creraces.procedures.ButtonPosValueProcedure;
import mc.sayda.creraces.procedures.CRValueProcedure;
import mc.sayda.creraces.procedures.CoinValueProcedure;
import mc.sayda.creraces.procedures.DimValueProcedure;
import mc.sayda.creraces.procedures.DxPxValueProcedure;
import mc.sayda.creraces.procedures.DyPyValueProcedure;
import mc.sayda.creraces.procedures.DzPzValueProcedure;
import mc.sayda.creraces.procedures.EnergyValueProcedure;
import mc.sayda.creraces.procedures.FactionValueProcedure;
import mc.sayda.creraces.procedures.GStateValueProcedure;
import mc.sayda.creraces.procedures.GritValueProcedure;
import mc.sayda.creraces.procedures.HPValueProcedure;
import mc.sayda.creraces.procedures.HasPocketValueProcedure;
import mc.sayda.creraces.procedures.HasRaceValueProcedure;
import mc.sayda.creraces.procedures.HasSubRaceValueProcedure;
import mc.sayda.creraces.procedures.HumanCheckValueProcedure;
import mc.sayda.creraces.procedures.IsRaceValueProcedure;
import mc.sayda.creraces.procedures.KarmaValueProcedure;
import mc.sayda.creraces.procedures.ManaValueProcedure;
import mc.sayda.creraces.procedures.PCDValueProcedure;
import mc.sayda.creraces.procedures.PassiveStacksValueProcedure;
import mc.sayda.creraces.procedures.PocketSizeValueProcedure;
import mc.sayda.creraces.procedures.ProgStateValueProcedure;
import mc.sayda.creraces.procedures.RaceAKeepValueProcedure;
import mc.sayda.creraces.procedures.RaceAToggleValueProcedure;
import mc.sayda.creraces.procedures.RaceOverlaysValueProcedure;
import mc.sayda.creraces.procedures.RaceRankingValueProcedure;
import mc.sayda.creraces.procedures.RaceStringValueProcedure;
import mc.sayda.creraces.procedures.RaceStyle2ValueProcedure;
import mc.sayda.creraces.procedures.RaceStyle3ValueProcedure;
import mc.sayda.creraces.procedures.RaceStyleValueProcedure;
import mc.sayda.creraces.procedures.RaceUpdateValueProcedure;
import mc.sayda.creraces.procedures.RageValueProcedure;
import mc.sayda.creraces.procedures.ResourceValueProcedure;
import mc.sayda.creraces.procedures.ShowDebugOptionsProcedure;
import mc.sayda.creraces.procedures.SizeValueProcedure;
import mc.sayda.creraces.procedures.SkillPointsValueProcedure;
import mc.sayda.creraces.procedures.SkillSelectValueProcedure;
import mc.sayda.creraces.procedures.SoulValueProcedure;
import mc.sayda.creraces.procedures.TotalGatesValueProcedure;
import mc.sayda.creraces.procedures.TotalPocketsValueProcedure;
import mc.sayda.creraces.procedures.UseHintsValueProcedure;
import mc.sayda.creraces.world.inventory.DebugMenuMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DebugMenuScreen extends AbstractContainerScreen<DebugMenuMenu> implements CreracesModScreens.ScreenAccessor {
	/**
	 * Level, position and player are copied from the container in the constructor, and every
	 * readout and button message uses these copies.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	/**
	 * The button fields are null until m_7856_ builds them; m_181908_ dereferences five of them,
	 * so it relies on m_7856_ having run first.
	 */
	Button button_rankup;
	Button button_legacy;
	Button button_points;
	Button button_ptreset;
	Button button_back;
	Button button_progstate;

	public DebugMenuScreen(DebugMenuMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// 176 by 166 is the panel size. m_7286_ passes these same two fields both as the drawn
		// size and as the texture size, so changing them means the image must match the new
		// dimensions.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	/**
	 * Parsed once for the class and shared by every instance; the path sits in the creraces
	 * namespace.
	 */
	private static final ResourceLocation texture = ResourceLocation.parse("creraces:textures/screens/debug_menu.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The order is fixed: m_280273_ runs before the superclass call and m_280072_ after it, so
		// whatever m_280072_ draws comes last, over the panel and labels.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Shader colour is reset to opaque white and blending is enabled only around the texture
		// draw. Blending is switched off again afterwards so the state does not carry into later
		// drawing.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape closes the container
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// Any other key goes to the superclass; returning true above keeps Escape from also
		// reaching it.
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Coordinates here are relative to the panel's origin. Rows are 9 units apart, running
		// from -29 down to 151. Text falls into columns: x = 6 inside the panel, x = 186 just past
		// its right edge at 176, and x = -111 or -120 to its left. Much of the text therefore lies
		// outside the background image.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.debug_menu.label_the_debug_menu"), 49, -20, -1, false);
		// Each value line draws whatever its procedure returns for the player at the moment of the
		// call. The integer after the coordinates is the text colour passed straight to the draw
		// call.
		guiGraphics.m_280056_(this.f_96547_, ADValueProcedure.execute(entity), 186, -11, -3110134, false);
		guiGraphics.m_280056_(this.f_96547_, APValueProcedure.execute(entity), 186, -2, -11579212, false);
		guiGraphics.m_280056_(this.f_96547_, CRValueProcedure.execute(entity), 186, 34, -3318211, false);
		guiGraphics.m_280056_(this.f_96547_, AHValueProcedure.execute(entity), 186, 25, -8390151, false);
		guiGraphics.m_280056_(this.f_96547_, CoinValueProcedure.execute(entity), 186, 43, -2909170, false);
		guiGraphics.m_280056_(this.f_96547_, IsRaceValueProcedure.execute(entity), 6, 7, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, ManaValueProcedure.execute(entity), 186, 70, -14588450, false);
		guiGraphics.m_280056_(this.f_96547_, RageValueProcedure.execute(entity), 186, 79, -3268575, false);
		guiGraphics.m_280056_(this.f_96547_, EnergyValueProcedure.execute(entity), 186, 88, -1842135, false);
		guiGraphics.m_280056_(this.f_96547_, GritValueProcedure.execute(entity), 186, 97, -3355444, false);
		// The dimension readout sits apart from the grid, at x = -63 and y = 196. That is below
		// the button row, whose buttons span y + 169 to y + 189.
		guiGraphics.m_280056_(this.f_96547_, DimValueProcedure.execute(entity), -63, 196, -6736897, false);
		guiGraphics.m_280056_(this.f_96547_, HasRaceValueProcedure.execute(entity), -111, 106, -1, false);
		guiGraphics.m_280056_(this.f_96547_, HasSubRaceValueProcedure.execute(entity), -111, 115, -1, false);
		guiGraphics.m_280056_(this.f_96547_, DxPxValueProcedure.execute(entity), 186, 115, -1, false);
		guiGraphics.m_280056_(this.f_96547_, DyPyValueProcedure.execute(entity), 186, 124, -1, false);
		guiGraphics.m_280056_(this.f_96547_, DzPzValueProcedure.execute(entity), 186, 133, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RaceAToggleValueProcedure.execute(entity), 6, 25, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, RaceRankingValueProcedure.execute(entity), 6, 70, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, FactionValueProcedure.execute(entity), 6, 79, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, KarmaValueProcedure.execute(entity), 6, 61, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, RaceStringValueProcedure.execute(entity), 6, 88, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, SkillPointsValueProcedure.execute(entity), 186, 52, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RaceOverlaysValueProcedure.execute(entity), 6, 52, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, PassiveStacksValueProcedure.execute(entity), 6, 115, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, RaceAKeepValueProcedure.execute(entity), 6, 34, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, PCDValueProcedure.execute(entity), 6, 124, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, A1CDValueProcedure.execute(entity), 6, 133, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, A2CDValueProcedure.execute(entity), 6, 142, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, RaceStyleValueProcedure.execute(entity), -111, 133, -1, false);
		// The pocket, gate and allow readouts are computed from the level rather than the player.
		guiGraphics.m_280056_(this.f_96547_, TotalPocketsValueProcedure.execute(world), -111, -11, -1, false);
		guiGraphics.m_280056_(this.f_96547_, HasPocketValueProcedure.execute(entity), -111, 61, -1, false);
		guiGraphics.m_280056_(this.f_96547_, TotalGatesValueProcedure.execute(world), -111, -20, -1, false);
		guiGraphics.m_280056_(this.f_96547_, ResourceValueProcedure.execute(entity), 6, 16, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, SoulValueProcedure.execute(entity), 186, -29, -16729089, false);
		guiGraphics.m_280056_(this.f_96547_, SkillSelectValueProcedure.execute(entity), -111, 52, -1, false);
		guiGraphics.m_280056_(this.f_96547_, PocketSizeValueProcedure.execute(entity), -111, 70, -1, false);
		// Section headings use translation keys, so their text comes from the language files
		// rather than from a procedure.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.debug_menu.label_global"), -120, -29, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.debug_menu.label_misc"), -120, 25, -1, false);
		guiGraphics.m_280056_(this.f_96547_, ButtonPosValueProcedure.execute(entity), -111, 43, -1, false);
		guiGraphics.m_280056_(this.f_96547_, UseHintsValueProcedure.execute(entity), -111, 34, -1, false);
		guiGraphics.m_280056_(this.f_96547_, HumanCheckValueProcedure.execute(entity), -111, 97, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RaceUpdateValueProcedure.execute(entity), -111, 88, -1, false);
		guiGraphics.m_280056_(this.f_96547_, AllowA1ValueProcedure.execute(world), -111, -2, -1, false);
		guiGraphics.m_280056_(this.f_96547_, AllowA2ValueProcedure.execute(world), -111, 7, -1, false);
		guiGraphics.m_280056_(this.f_96547_, HPValueProcedure.execute(entity), 186, 7, -14839719, false);
		guiGraphics.m_280056_(this.f_96547_, ATValueProcedure.execute(entity), 186, 16, -7929856, false);
		guiGraphics.m_280056_(this.f_96547_, GStateValueProcedure.execute(entity), 186, 151, -1, false);
		guiGraphics.m_280056_(this.f_96547_, SizeValueProcedure.execute(entity), 6, 151, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, ProgStateValueProcedure.execute(entity), 6, 106, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, RaceStyle2ValueProcedure.execute(entity), -111, 142, -1, false);
		guiGraphics.m_280056_(this.f_96547_, RaceStyle3ValueProcedure.execute(entity), -111, 151, -1, false);
	}

	@Override
	public void m_7856_() {
		// Button positions are offsets from f_97735_ and f_97736_, read after super.m_7856_()
		// returns. For example, rank-up sits at +176, flush with the panel's right edge, and at
		// +169, just below the 166-tall panel.
		super.m_7856_();
		// Each handler copies x and y into locals that shadow the fields, while z is read from the
		// field. ShowDebugOptionsProcedure is checked again at click time, so a click does nothing
		// if it now returns false, even when the button is still showing.
		button_rankup = Button.m_253074_(Component.m_237115_("gui.creraces.debug_menu.button_rankup"), e -> {
			int x = this.x;
			int y = this.y;
			if (ShowDebugOptionsProcedure.execute(entity)) {
				// The message carries id 0, which must stay in step with how
				// DebugMenuButtonMessage maps ids to actions. The same id is then run locally with
				// the client's player, so the action happens on both sides.
				CreracesMod.PACKET_HANDLER.sendToServer(new DebugMenuButtonMessage(0, x, y, z));
				DebugMenuButtonMessage.handleButtonAction(entity, 0, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 176, this.f_97736_ + 169, 45, 20).m_253136_();
		this.m_142416_(button_rankup);
		// Legacy uses id 1 and sits at x + 59 with width 54, the only gated button wider than 45.
		button_legacy = Button.m_253074_(Component.m_237115_("gui.creraces.debug_menu.button_legacy"), e -> {
			int x = this.x;
			int y = this.y;
			if (ShowDebugOptionsProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new DebugMenuButtonMessage(1, x, y, z));
				DebugMenuButtonMessage.handleButtonAction(entity, 1, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 59, this.f_97736_ + 169, 54, 20).m_253136_();
		this.m_142416_(button_legacy);
		// Points uses id 2 at x - 49, left of the panel; at width 45 it ends at x - 4.
		button_points = Button.m_253074_(Component.m_237115_("gui.creraces.debug_menu.button_points"), e -> {
			int x = this.x;
			int y = this.y;
			if (ShowDebugOptionsProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new DebugMenuButtonMessage(2, x, y, z));
				DebugMenuButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		}).m_252987_(this.f_97735_ - 49, this.f_97736_ + 169, 45, 20).m_253136_();
		this.m_142416_(button_points);
		// Point reset uses id 3 at x + 123, ending at x + 168, just before rank-up begins at x +
		// 176.
		button_ptreset = Button.m_253074_(Component.m_237115_("gui.creraces.debug_menu.button_ptreset"), e -> {
			int x = this.x;
			int y = this.y;
			if (ShowDebugOptionsProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new DebugMenuButtonMessage(3, x, y, z));
				DebugMenuButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 123, this.f_97736_ + 169, 45, 20).m_253136_();
		this.m_142416_(button_ptreset);
		// Back, id 4, has no ShowDebugOptionsProcedure check and is not touched in m_181908_, so
		// it acts whenever clicked. It is placed 9 units lower than the others, at y + 178, and
		// furthest left, at x - 120.
		button_back = Button.m_253074_(Component.m_237115_("gui.creraces.debug_menu.button_back"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new DebugMenuButtonMessage(4, x, y, z));
			DebugMenuButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ - 120, this.f_97736_ + 178, 56, 20).m_253136_();
		this.m_142416_(button_back);
		// Progression state uses id 5 at x + 6, lining up with the readout column at x = 6.
		button_progstate = Button.m_253074_(Component.m_237115_("gui.creraces.debug_menu.button_progstate"), e -> {
			int x = this.x;
			int y = this.y;
			if (ShowDebugOptionsProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new DebugMenuButtonMessage(5, x, y, z));
				DebugMenuButtonMessage.handleButtonAction(entity, 5, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 6, this.f_97736_ + 169, 45, 20).m_253136_();
		this.m_142416_(button_progstate);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// The five gated buttons take their f_93624_ flag from ShowDebugOptionsProcedure on every
		// call, so they follow the player's current state. The procedure is evaluated once per
		// button, and button_back keeps whatever value it was built with.
		button_rankup.f_93624_ = ShowDebugOptionsProcedure.execute(entity);
		button_legacy.f_93624_ = ShowDebugOptionsProcedure.execute(entity);
		button_points.f_93624_ = ShowDebugOptionsProcedure.execute(entity);
		button_ptreset.f_93624_ = ShowDebugOptionsProcedure.execute(entity);
		button_progstate.f_93624_ = ShowDebugOptionsProcedure.execute(entity);
	}
}
