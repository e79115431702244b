/*
 * Client screen for the golem core menu. It draws a fixed background, one column of four rank-up
 * buttons, and four level labels beside them. Each label calls its own level procedure with the
 * menu's player on every frame, so it follows the current value without being refreshed. A button
 * click sends a GolemCoreGUIButtonMessage with the button's id and the menu's x, y and z to the
 * server, then runs the same handler on the client straight away. Closing on key code 256, the
 * background and the base tooltip work as in the other container screens here.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.GolemCoreGUIButtonMessage;
import mc.sayda.creraces.procedures.Skill1LevelValueProcedure;
import mc.sayda.creraces.procedures.Skill2LevelValueProcedure;
import mc.sayda.creraces.procedures.Skill3LevelValueProcedure;
import mc.sayda.creraces.procedures.Skill4LevelValueProcedure;
import mc.sayda.creraces.world.inventory.GolemCoreGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// The golem core: the core in slot 0, a rank-up button for each of its four skills (ids 0-3) and
// each skill's level against the core's cap.
public class GolemCoreGUIScreen extends AbstractContainerScreen<GolemCoreGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * The four buttons are kept as fields so they can be reached after init. They are rebuilt each
	 * time init runs, for example after the window is resized.
	 */
	Button button_rankup1;
	Button button_rankup2;
	Button button_rankup3;
	Button button_rankup4;

	public GolemCoreGUIScreen(GolemCoreGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Panel size used for centring and for the background blit; all the offsets below fit
		// inside these 176 by 166 pixels.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
	}

	private static final ResourceLocation texture = ResourceLocation.parse("creraces:textures/screens/golem_core_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The background goes first and the tooltip last, with the base render of slots and
		// widgets in between.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Opaque white tint plus default blending for the texture's transparency; blending is
		// turned off again so later draws are not affected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 closes the container and consumes the key; other keys reach the base
		// handler.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Labels are in panel coordinates, while the button bounds add leftPos and topPos. The
		// rows at y 13, 35, 57 and 79 are each 6 px below the top of the button in the same row
		// (7, 29, 51, 73), so the text lines up inside the 20 px buttons. Starting at x 90 leaves
		// 30 px before the buttons at 120. All four labels use the same colour.
		guiGraphics.m_280056_(this.f_96547_, Skill1LevelValueProcedure.execute(entity), 90, 13, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, Skill2LevelValueProcedure.execute(entity), 90, 35, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, Skill3LevelValueProcedure.execute(entity), 90, 57, -12829636, false);
		guiGraphics.m_280056_(this.f_96547_, Skill4LevelValueProcedure.execute(entity), 90, 79, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The lambda copies x and y into locals with the same names and reads z from the field;
		// the values are the same either way.
		button_rankup1 = Button.m_253074_(Component.m_237115_("gui.creraces.golem_core_gui.button_rankup1"), e -> {
			int x = GolemCoreGUIScreen.this.x;
			int y = GolemCoreGUIScreen.this.y;
			// The message goes to the server first, then the same handler runs on this client with
			// id 0 and the same coordinates, so both sides act on one click.
			CreracesMod.PACKET_HANDLER.sendToServer(new GolemCoreGUIButtonMessage(0, x, y, z));
			GolemCoreGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 120, this.f_97736_ + 7, 46, 20).m_253136_();
		this.m_142416_(button_rankup1);
		// Rows repeat every 22 px (7, 29, 51, 73), which leaves 2 px between the 20 px buttons.
		// This button sends id 1.
		button_rankup2 = Button.m_253074_(Component.m_237115_("gui.creraces.golem_core_gui.button_rankup2"), e -> {
			int x = GolemCoreGUIScreen.this.x;
			int y = GolemCoreGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new GolemCoreGUIButtonMessage(1, x, y, z));
			GolemCoreGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 120, this.f_97736_ + 29, 46, 20).m_253136_();
		this.m_142416_(button_rankup2);
		// Third row, id 2. When reordering, keep the id, the label key and the row offset in step
		// with the matching level label.
		button_rankup3 = Button.m_253074_(Component.m_237115_("gui.creraces.golem_core_gui.button_rankup3"), e -> {
			int x = GolemCoreGUIScreen.this.x;
			int y = GolemCoreGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new GolemCoreGUIButtonMessage(2, x, y, z));
			GolemCoreGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 120, this.f_97736_ + 51, 46, 20).m_253136_();
		this.m_142416_(button_rankup3);
		// Fourth row, id 3, ending at y 93. At 46 px wide the buttons span x 120 to 166, which is
		// 10 px inside the 176 px panel.
		button_rankup4 = Button.m_253074_(Component.m_237115_("gui.creraces.golem_core_gui.button_rankup4"), e -> {
			int x = GolemCoreGUIScreen.this.x;
			int y = GolemCoreGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new GolemCoreGUIButtonMessage(3, x, y, z));
			GolemCoreGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 120, this.f_97736_ + 73, 46, 20).m_253136_();
		this.m_142416_(button_rankup4);
	}
}
