/*
 * Client-side container screen for the block at the menu's x, y, z, with one text field and twelve
 * buttons: a 3x3 grid plus three more. Edits in the field go to the menu through
 * sendMenuStateUpdate. updateMenuState writes incoming values back into the field, and
 * menuStateUpdateActive stops that write from being sent out again. Each button click sends a
 * RunicControlPanelGUIButtonMessage with its index (0–11) to the server and also calls
 * handleButtonAction locally with the same arguments. m_7856_ creates textbox, so it must run
 * before the render, key, resize and tick overrides, which all use it.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RunicControlPanelGUIButtonMessage;
import mc.sayda.creraces.world.inventory.RunicControlPanelGUIMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Copies the world, block position and player from the menu once, so the button handlers can pass
 * them along without going back to the container.
 */
public class RunicControlPanelGUIScreen extends AbstractContainerScreen<RunicControlPanelGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * True only while updateMenuState is writing into textbox; the textbox responder checks it so
	 * a value that came from the menu is not sent back as a new update.
	 */
	private boolean menuStateUpdateActive = false;

	/**
	 * Null until m_7856_ builds it, and rebuilt every time m_7856_ runs again.
	 */
	EditBox textbox;
	Button button_1;
	Button button_2;
	Button button_3;
	Button button_4;
	Button button_5;
	Button button_6;
	Button button_7;
	Button button_8;
	Button button_9;
	Button button_initiate;
	Button button_clear;
	Button button_0;

	/**
	 * The 176 by 161 size is used by m_7286_ as both the drawn area and the texture size, so the
	 * main texture is drawn at this exact size.
	 */
	public RunicControlPanelGUIScreen(RunicControlPanelGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 161;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		if (elementType == 0 && elementState instanceof String stringState) {
			if (name.equals("textbox")) {
				textbox.m_94144_(stringState);
			}
		}
		menuStateUpdateActive = false;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("creraces:textures/screens/runic_control_panel_gui.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		textbox.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// The hint area runs from 5 to 105 across and 8 to 30 down, relative to the panel corner,
		// with both ends excluded, so it covers the text field at 8–103 by 10–28. For example,
		// with f_97735_ = 100, mouseX must be between 105 and 205. While the hint shows, the
		// default m_280072_ tooltip is skipped, so the two never draw together.
		if (mouseX > f_97735_ + 4 && mouseX < f_97735_ + 106 && mouseY > f_97736_ + 7 && mouseY < f_97736_ + 31) {
			guiGraphics.m_280557_(f_96547_, Component.m_237115_("gui.creraces.runic_control_panel_gui.tooltip_hint"), mouseX, mouseY);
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
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/gui_ex_r_large.png"), this.f_97735_ + 173, this.f_97736_ + 8, 0, 0, 64, 32, 64, 32);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/gui_ex_l.png"), this.f_97735_ + -29, this.f_97736_ + 24, 0, 0, 32, 32, 32, 32);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/gui_ex_r.png"), this.f_97735_ + 172, this.f_97736_ + 45, 0, 0, 32, 32, 32, 32);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		if (textbox.m_93696_())
			return textbox.m_7933_(key, b, c);
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		String textboxValue = textbox.m_94155_();
		super.m_6574_(minecraft, width, height);
		textbox.m_94144_(textboxValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	public void m_7856_() {
		// The superclass runs first; every widget below is placed relative to f_97735_ and
		// f_97736_ as they stand after this call.
		super.m_7856_();
		textbox = new EditBox(this.f_96547_, this.f_97735_ + 8, this.f_97736_ + 10, 95, 18, Component.m_237115_("gui.creraces.runic_control_panel_gui.textbox"));
		// Raises the field's length limit to 8192 characters.
		textbox.m_94199_(8192);
		// Every content change is sent to the menu as element type 0 named "textbox", unless the
		// change comes from updateMenuState.
		textbox.m_94151_(content -> {
			if (!menuStateUpdateActive)
				f_97732_.sendMenuStateUpdate(entity, 0, "textbox", content, false);
		});
		textbox.m_257771_(Component.m_237115_("gui.creraces.runic_control_panel_gui.textbox"));
		this.m_7787_(this.textbox);
		// Digit buttons are 18x20 and sit in columns 109, 128 and 147 and rows 9, 30 and 51.
		// button_N sends index N-1, so button_1 sends 0 and button_9 sends 8.
		button_1 = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_1"), e -> {
			// These locals shadow the fields; z is still read straight from the field.
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			// Each click triggers two actions: the server receives the message, and the same index
			// and coordinates are handled at once on this client.
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(0, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 109, this.f_97736_ + 9, 18, 20).m_253136_();
		this.m_142416_(button_1);
		button_2 = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_2"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(1, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 128, this.f_97736_ + 9, 18, 20).m_253136_();
		this.m_142416_(button_2);
		button_3 = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_3"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(2, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 147, this.f_97736_ + 9, 18, 20).m_253136_();
		this.m_142416_(button_3);
		button_4 = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_4"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(3, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 109, this.f_97736_ + 30, 18, 20).m_253136_();
		this.m_142416_(button_4);
		button_5 = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_5"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(4, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ + 128, this.f_97736_ + 30, 18, 20).m_253136_();
		this.m_142416_(button_5);
		button_6 = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_6"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(5, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 5, x, y, z);
		}).m_252987_(this.f_97735_ + 147, this.f_97736_ + 30, 18, 20).m_253136_();
		this.m_142416_(button_6);
		button_7 = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_7"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(6, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 6, x, y, z);
		}).m_252987_(this.f_97735_ + 109, this.f_97736_ + 51, 18, 20).m_253136_();
		this.m_142416_(button_7);
		button_8 = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_8"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(7, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 7, x, y, z);
		}).m_252987_(this.f_97735_ + 128, this.f_97736_ + 51, 18, 20).m_253136_();
		this.m_142416_(button_8);
		button_9 = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_9"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(8, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 8, x, y, z);
		}).m_252987_(this.f_97735_ + 147, this.f_97736_ + 51, 18, 20).m_253136_();
		this.m_142416_(button_9);
		// Wider button below the text field, sending index 9.
		button_initiate = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_initiate"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(9, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 9, x, y, z);
		}).m_252987_(this.f_97735_ + 11, this.f_97736_ + 54, 89, 20).m_253136_();
		this.m_142416_(button_initiate);
		// Placed at 179 across, beyond the panel's 176 width, on the right-hand extension texture;
		// sends index 10.
		button_clear = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_clear"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(10, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 10, x, y, z);
		}).m_252987_(this.f_97735_ + 179, this.f_97736_ + 14, 51, 20).m_253136_();
		this.m_142416_(button_clear);
		// Sends index 11, not 0, because indices follow creation order rather than the button's
		// label.
		button_0 = Button.m_253074_(Component.m_237115_("gui.creraces.runic_control_panel_gui.button_0"), e -> {
			int x = RunicControlPanelGUIScreen.this.x;
			int y = RunicControlPanelGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RunicControlPanelGUIButtonMessage(11, x, y, z));
			RunicControlPanelGUIButtonMessage.handleButtonAction(entity, 11, x, y, z);
		}).m_252987_(this.f_97735_ + 179, this.f_97736_ + 51, 18, 20).m_253136_();
		this.m_142416_(button_0);
	}

	@Override
	public void m_181908_() {
		super.m_181908_();
		// Calls m_94120_ on the text field once per tick, after the superclass tick.
		textbox.m_94120_();
	}
}
