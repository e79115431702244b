/*
 * Client-side screen for the kitsune mirror menu, copying the menu's world, block position and
 * player when built. Each frame draws the mirror texture, the entity returned by
 * ShowPlayerProcedure turned toward the mouse, and the ears and tails state strings from their
 * procedures. m_7856_ builds ten buttons; a press sends KitsuneMirrorGUIButtonMessage with that
 * button's index (0 to 9) to the server and also runs handleButtonAction locally with the same
 * index and position, so both sides act on one click.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.KitsuneMirrorGUIButtonMessage;
import mc.sayda.creraces.procedures.KitsuneEarsStateReturnProcedure;
import mc.sayda.creraces.procedures.KitsuneTailsStateReturnProcedure;
import mc.sayda.creraces.procedures.ShowPlayerProcedure;
import mc.sayda.creraces.world.inventory.KitsuneMirrorGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class KitsuneMirrorGUIScreen extends AbstractContainerScreen<KitsuneMirrorGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	Button button_1;
	Button button_2;
	Button button_3;
	Button button_4;
	Button button_5;
	Button button_6;
	Button button_0;
	Button button_tails;
	Button button_ears;
	Button button_select;

	public KitsuneMirrorGUIScreen(KitsuneMirrorGUIMenu container, Inventory inventory, Component text) {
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
		// The entity is drawn only when the procedure's result is a LivingEntity; otherwise this
		// step draws nothing. It is anchored at column f_97735_+88 and row f_97736_+108 with size
		// 50. Each angle is atan of the mouse's offset over 40, so a mouse 40 pixels left of the
		// anchor column gives atan(1), about 0.785. The vertical angle measures from row
		// f_97736_+59, not from the drawing row.
		if (ShowPlayerProcedure.execute(entity)instanceof LivingEntity _ent)
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + 88, this.f_97736_ + 108, 50, (float) (0 + Math.atan((this.f_97735_ + 88 - mouseX) / 40.0)), (float) Math.atan((this.f_97736_ + 59 - mouseY) / 40.0), _ent);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Colour is reset and blending switched on only around the texture draw, then switched off
		// again so later drawing is not blended.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The 128 by 240 region matches the stated 128 by 240 texture size, so the whole image is
		// drawn, starting 20 rows above f_97736_.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mirror.png"), this.f_97735_ + 24, this.f_97736_ - 20, 0, 0, 128, 240, 128, 240);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key 256 is handled here and returns true, so super never sees it; every other key falls
		// through to super.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Each string's row is two below the bottom edge of its matching button: ears button 79
		// plus height 20 is 99, text at 101; tails 124 plus 20 is 144, text at 146.
		guiGraphics.m_280056_(this.f_96547_, KitsuneEarsStateReturnProcedure.execute(entity), -102, 101, -1, false);
		guiGraphics.m_280056_(this.f_96547_, KitsuneTailsStateReturnProcedure.execute(entity), -102, 146, -1, false);
	}

	@Override
	public void m_7856_() {
		// Super runs first; each button position below is computed from f_97735_ and f_97736_ as
		// they are when this method runs.
		super.m_7856_();
		// Button names do not match the indexes sent: button_1 to button_6 send 0 to 5 and
		// button_0 sends 6. The seven 18 by 20 buttons sit in columns -102, -66 and -30, each 36
		// apart, with the middle column shifted 18 rows up from its neighbours.
		button_1 = Button.m_253074_(Component.m_237115_("gui.creraces.kitsune_mirror_gui.button_1"), e -> {
			// Local copies of the position shadow the fields for this lambda; z is read from the
			// field directly.
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new KitsuneMirrorGUIButtonMessage(0, x, y, z));
			KitsuneMirrorGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ - 102, this.f_97736_ - 11, 18, 20).m_253136_();
		this.m_142416_(button_1);

		button_2 = Button.m_253074_(Component.m_237115_("gui.creraces.kitsune_mirror_gui.button_2"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new KitsuneMirrorGUIButtonMessage(1, x, y, z));
			KitsuneMirrorGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ - 66, this.f_97736_ - 29, 18, 20).m_253136_();
		this.m_142416_(button_2);

		button_3 = Button.m_253074_(Component.m_237115_("gui.creraces.kitsune_mirror_gui.button_3"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new KitsuneMirrorGUIButtonMessage(2, x, y, z));
			KitsuneMirrorGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ - 30, this.f_97736_ - 11, 18, 20).m_253136_();
		this.m_142416_(button_3);

		button_4 = Button.m_253074_(Component.m_237115_("gui.creraces.kitsune_mirror_gui.button_4"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new KitsuneMirrorGUIButtonMessage(3, x, y, z));
			KitsuneMirrorGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ - 102, this.f_97736_ + 25, 18, 20).m_253136_();
		this.m_142416_(button_4);

		button_5 = Button.m_253074_(Component.m_237115_("gui.creraces.kitsune_mirror_gui.button_5"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new KitsuneMirrorGUIButtonMessage(4, x, y, z));
			KitsuneMirrorGUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).m_252987_(this.f_97735_ - 66, this.f_97736_ + 7, 18, 20).m_253136_();
		this.m_142416_(button_5);

		button_6 = Button.m_253074_(Component.m_237115_("gui.creraces.kitsune_mirror_gui.button_6"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new KitsuneMirrorGUIButtonMessage(5, x, y, z));
			KitsuneMirrorGUIButtonMessage.handleButtonAction(entity, 5, x, y, z);
		}).m_252987_(this.f_97735_ - 30, this.f_97736_ + 25, 18, 20).m_253136_();
		this.m_142416_(button_6);

		button_0 = Button.m_253074_(Component.m_237115_("gui.creraces.kitsune_mirror_gui.button_0"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new KitsuneMirrorGUIButtonMessage(6, x, y, z));
			KitsuneMirrorGUIButtonMessage.handleButtonAction(entity, 6, x, y, z);
		}).m_252987_(this.f_97735_ - 66, this.f_97736_ + 43, 18, 20).m_253136_();
		this.m_142416_(button_0);

		// Tails sends 7 and ears sends 8; both are 45 wide in the left column -102, ears above
		// tails.
		button_tails = Button.m_253074_(Component.m_237115_("gui.creraces.kitsune_mirror_gui.button_tails"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new KitsuneMirrorGUIButtonMessage(7, x, y, z));
			KitsuneMirrorGUIButtonMessage.handleButtonAction(entity, 7, x, y, z);
		}).m_252987_(this.f_97735_ - 102, this.f_97736_ + 124, 45, 20).m_253136_();
		this.m_142416_(button_tails);

		button_ears = Button.m_253074_(Component.m_237115_("gui.creraces.kitsune_mirror_gui.button_ears"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new KitsuneMirrorGUIButtonMessage(8, x, y, z));
			KitsuneMirrorGUIButtonMessage.handleButtonAction(entity, 8, x, y, z);
		}).m_252987_(this.f_97735_ - 102, this.f_97736_ + 79, 45, 20).m_253136_();
		this.m_142416_(button_ears);

		// Select sends 9 and sits at +60, +151, 56 wide, apart from the left-hand controls.
		button_select = Button.m_253074_(Component.m_237115_("gui.creraces.kitsune_mirror_gui.button_select"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new KitsuneMirrorGUIButtonMessage(9, x, y, z));
			KitsuneMirrorGUIButtonMessage.handleButtonAction(entity, 9, x, y, z);
		}).m_252987_(this.f_97735_ + 60, this.f_97736_ + 151, 56, 20).m_253136_();
		this.m_142416_(button_select);
	}
}
