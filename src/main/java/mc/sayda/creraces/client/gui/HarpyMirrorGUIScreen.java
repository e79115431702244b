/*
 * Client screen for a menu with two text fields, four buttons and a live preview of an entity
 * chosen by ShowPlayerProcedure. Typing in either field sends its text to the menu through
 * sendMenuStateUpdate under the name "feathers" or "legs". updateMenuState writes text pushed from
 * the other side back into the same fields. Each button sends a HarpyMirrorGUIButtonMessage with
 * its index and the menu's x, y, z to the server, then runs the same handler on the client at
 * once. The widgets are built in m_7856_, so they must exist before the other overrides touch
 * them.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.HarpyMirrorGUIButtonMessage;
import mc.sayda.creraces.procedures.HarpyLegsStateReturnProcedure;
import mc.sayda.creraces.procedures.ShowPlayerProcedure;
import mc.sayda.creraces.world.inventory.HarpyMirrorGUIMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class HarpyMirrorGUIScreen extends AbstractContainerScreen<HarpyMirrorGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Raised only while updateMenuState applies incoming text. The field callbacks check it, so
	 * text set from outside is not sent back as if the player had typed it.
	 */
	private boolean menuStateUpdateActive = false;

	EditBox feathers;
	EditBox legs;
	Button button_feathers_apply;
	Button button_legs_apply;
	Button button_select;
	Button button_legs;

	/**
	 * Copies the menu's level, position and player so button handlers and procedures can use them
	 * directly. The two assignments at the end fix the panel size at 176 by 166.
	 */
	public HarpyMirrorGUIScreen(HarpyMirrorGUIMenu container, Inventory inventory, Component text) {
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
		// Only type 0 with a String state is handled. Any other type, a non-String state or an
		// unknown name leaves both fields unchanged, though the flag is still set and cleared.
		if (elementType == 0 && elementState instanceof String newText) {
			if (name.equals("feathers"))
				feathers.m_94144_(newText);
			else if (name.equals("legs"))
				legs.m_94144_(newText);
		}
		menuStateUpdateActive = false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.feathers.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.legs.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// The preview is drawn only when the procedure returns a LivingEntity, at origin plus (88,
		// 108) with scale 50. Each angle is atan of the mouse's offset from a fixed point divided
		// by 40. A mouse 40 px left of origin+88 gives atan(1), about 0.785 rad, and a mouse right
		// over that point gives 0.
		if (ShowPlayerProcedure.execute(entity) instanceof LivingEntity _ent)
			InventoryScreen.renderEntityInInventoryFollowsAngle(guiGraphics, this.f_97735_ + 88, this.f_97736_ + 108, 50, (float) (0 + Math.atan((this.f_97735_ + 88 - mouseX) / 40.0)),
					(float) Math.atan((this.f_97736_ + 59 - mouseY) / 40.0), _ent);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Blending is on only for this texture and off again after, so its transparent parts show
		// what lies beneath without changing later drawing. The 128 by 240 texture at origin (+24,
		// -20) reaches past the 166-pixel panel height.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mirror.png"), this.f_97735_ + 24, this.f_97736_ - 20, 0, 0, 128, 240, 128, 240);

		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is checked before the text fields, so it acts even while one is focused.
		// Returning true stops the key from going any further.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// A focused field gets every other key and its result is returned directly, so keys it
		// ignores never reach the parent handler.
		if (feathers.m_93696_())
			return feathers.m_7933_(key, b, c);
		if (legs.m_93696_())
			return legs.m_7933_(key, b, c);
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// The parent call can run m_7856_ again, which replaces both fields with new empty ones.
		// Reading the text first and setting it afterwards keeps what was typed across a resize.
		String feathersValue = feathers.m_94155_();
		String legsValue = legs.m_94155_();
		super.m_6574_(minecraft, width, height);
		feathers.m_94144_(feathersValue);
		legs.m_94144_(legsValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Label coordinates are relative to the panel origin, so -120 lines them up with the
		// widgets placed at origin-120 and origin-119 in m_7856_. The third line shows the text
		// HarpyLegsStateReturnProcedure returns for the player, fetched fresh every frame.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.harpy_mirror_gui.label_feather_color"), -120, -29, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.harpy_mirror_gui.label_legs_color"), -120, 43, -1, false);
		guiGraphics.m_280056_(this.f_96547_, HarpyLegsStateReturnProcedure.execute(entity), -120, 155, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();

		// Both fields share the same left edge and width and sit 72 px apart. Each change callback
		// reports the new text under that field's own name unless menuStateUpdateActive is set.
		this.feathers = new EditBox(this.f_96547_, this.f_97735_ - 119, this.f_97736_ - 19, 106, 18, Component.m_237115_("gui.creraces.harpy_mirror_gui.feathers"));
		feathers.m_94199_(8192);
		feathers.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((HarpyMirrorGUIMenu) this.f_97732_).sendMenuStateUpdate(entity, 0, "feathers", content, false);
		});
		feathers.m_257771_(Component.m_237115_("gui.creraces.harpy_mirror_gui.feathers"));
		this.m_7787_(this.feathers);

		this.legs = new EditBox(this.f_96547_, this.f_97735_ - 119, this.f_97736_ + 53, 106, 18, Component.m_237115_("gui.creraces.harpy_mirror_gui.legs"));
		legs.m_94199_(8192);
		legs.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((HarpyMirrorGUIMenu) this.f_97732_).sendMenuStateUpdate(entity, 0, "legs", content, false);
		});
		legs.m_257771_(Component.m_237115_("gui.creraces.harpy_mirror_gui.legs"));
		this.m_7787_(this.legs);

		button_feathers_apply = Button.m_253074_(Component.m_237115_("gui.creraces.harpy_mirror_gui.button_feathers_apply"), e -> {
			// x and y are copied into locals while z is read from the field. All four buttons
			// follow this pattern and differ only in the index 0 to 3 that tells the message
			// handler which action to run.
			int x = HarpyMirrorGUIScreen.this.x;
			int y = HarpyMirrorGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new HarpyMirrorGUIButtonMessage(0, x, y, z));
			// The same action runs locally right after the packet is sent, so the client reacts
			// without waiting for the server.
			HarpyMirrorGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ - 120, this.f_97736_ + 7, 45, 20).m_253136_();
		this.m_142416_(button_feathers_apply);

		button_legs_apply = Button.m_253074_(Component.m_237115_("gui.creraces.harpy_mirror_gui.button_legs_apply"), e -> {
			int x = HarpyMirrorGUIScreen.this.x;
			int y = HarpyMirrorGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new HarpyMirrorGUIButtonMessage(1, x, y, z));
			HarpyMirrorGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ - 120, this.f_97736_ + 79, 45, 20).m_253136_();
		this.m_142416_(button_legs_apply);

		button_select = Button.m_253074_(Component.m_237115_("gui.creraces.harpy_mirror_gui.button_select"), e -> {
			int x = HarpyMirrorGUIScreen.this.x;
			int y = HarpyMirrorGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new HarpyMirrorGUIButtonMessage(2, x, y, z));
			HarpyMirrorGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 60, this.f_97736_ + 151, 56, 20).m_253136_();
		this.m_142416_(button_select);

		button_legs = Button.m_253074_(Component.m_237115_("gui.creraces.harpy_mirror_gui.button_legs"), e -> {
			int x = HarpyMirrorGUIScreen.this.x;
			int y = HarpyMirrorGUIScreen.this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new HarpyMirrorGUIButtonMessage(3, x, y, z));
			HarpyMirrorGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ - 120, this.f_97736_ + 133, 46, 20).m_253136_();
		this.m_142416_(button_legs);
	}

	@Override
	protected void m_181908_() {
		// The fields get their per-tick update after the parent's. m_88315_ also draws both fields
		// explicitly each frame.
		super.m_181908_();
		feathers.m_94120_();
		legs.m_94120_();
	}
}
