/*
 * Shows the rat den menu: one background texture, a heading, a text field and eight buttons, three
 * of which send numbered actions. The text field's content is kept in step with the container in
 * both directions. Local edits go out through sendMenuStateUpdate, and updateMenuState writes
 * incoming values back into the field, with menuStateUpdateActive guarding between the two paths.
 * m_6574_ carries the field's text across its call to super.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RatDenMenuButtonMessage;
import mc.sayda.creraces.world.inventory.RatDenMenuMenu;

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

public class RatDenMenuScreen extends AbstractContainerScreen<RatDenMenuMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * This is true only while updateMenuState is writing into label. The label responder checks it
	 * so that a value received from the container is not sent straight back as a new update.
	 */
	private boolean menuStateUpdateActive = false;

	EditBox label;
	Button button_remove_den;
	Button button_primary;
	Button button_secondary_hole;
	Button button_empty;
	Button button_empty1;
	Button button_empty2;
	Button button_empty3;
	Button button_empty4;

	public RatDenMenuScreen(RatDenMenuMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 154;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		// Only a String for element type 0 named "label" is applied. Anything else is ignored,
		// though the flag is still set and cleared.
		if (elementType == 0 && elementState instanceof String stringState) {
			if (name.equals("label")) {
				label.m_94144_(stringState);
			}
		}
		menuStateUpdateActive = false;
	}

	/**
	 * It is drawn in m_7286_ at f_97735_, f_97736_ across the full 176 by 154 set in the
	 * constructor. The same numbers serve as the texture size, so the whole image is shown at
	 * one-to-one scale.
	 */
	private static final ResourceLocation texture = ResourceLocation.parse("creraces:textures/screens/rat_den_menu.png");

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// label is added with m_7787_, not with m_142416_ like the buttons. It is drawn by this
		// explicit call after super, so it appears over the background.
		label.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(texture, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_,
				this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// While label.m_93696_() is true, every key except 256 goes to the field and the field's
		// result is returned, so super.m_7933_ is not reached.
		if (label.m_93696_())
			return label.m_7933_(key, b, c);
		return super.m_7933_(key, b, c);
	}

	@Override
	public void m_6574_(Minecraft minecraft, int width, int height) {
		// The text is read from the current label before super and written into label afterwards.
		// m_7856_ assigns a new EditBox to label whenever it runs, so this keeps the typed value
		// on whichever field exists after the call.
		String labelValue = label.m_94155_();
		super.m_6574_(minecraft, width, height);
		label.m_94144_(labelValue);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_,
				Component.m_237115_("gui.creraces.rat_den_menu.label_rat_den_center"), 5, 5, -12829636, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The field is 160 by 18 at offset 7, 20. 8192 is passed to m_94199_ before the responder
		// is attached.
		label = new EditBox(this.f_96547_, this.f_97735_ + 7, this.f_97736_ + 20, 160, 18,
				Component.m_237115_("gui.creraces.rat_den_menu.label"));
		label.m_94199_(8192);
		// Every change not caused by updateMenuState is sent to the container under the name
		// "label", which matches the only name updateMenuState accepts.
		label.m_94151_(content -> {
			if (!menuStateUpdateActive)
				((RatDenMenuMenu) this.f_97732_).sendMenuStateUpdate(entity, 0, "label", content, false);
		});
		this.m_7787_(label);
		// The three action buttons send ids 0 (remove den), 1 (primary) and 2 (secondary hole) to
		// the server with the stored x, y and z. Each then calls handleButtonAction locally with
		// the same values.
		button_remove_den = Button
				.m_253074_(Component.m_237115_("gui.creraces.rat_den_menu.button_remove_den"), e -> {
					int x = RatDenMenuScreen.this.x;
					int y = RatDenMenuScreen.this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new RatDenMenuButtonMessage(0, x, y, z));
					RatDenMenuButtonMessage.handleButtonAction(entity, 0, x, y, z);
				}).m_252987_(this.f_97735_ + 6, this.f_97736_ + 127, 81, 20).m_253136_();
		this.m_142416_(button_remove_den);
		button_primary = Button
				.m_253074_(Component.m_237115_("gui.creraces.rat_den_menu.button_primary"), e -> {
					int x = RatDenMenuScreen.this.x;
					int y = RatDenMenuScreen.this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new RatDenMenuButtonMessage(1, x, y, z));
					RatDenMenuButtonMessage.handleButtonAction(entity, 1, x, y, z);
				}).m_252987_(this.f_97735_ + 6, this.f_97736_ + 46, 99, 20).m_253136_();
		this.m_142416_(button_primary);
		button_secondary_hole = Button
				.m_253074_(
						Component.m_237115_("gui.creraces.rat_den_menu.button_secondary_hole"),
						e -> {
							int x = RatDenMenuScreen.this.x;
							int y = RatDenMenuScreen.this.y;
							CreracesMod.PACKET_HANDLER.sendToServer(new RatDenMenuButtonMessage(2, x, y, z));
							RatDenMenuButtonMessage.handleButtonAction(entity, 2, x, y, z);
						})
				.m_252987_(this.f_97735_ + 6, this.f_97736_ + 73, 99, 20).m_253136_();
		this.m_142416_(button_secondary_hole);
		button_empty = Button.m_253074_(Component.m_237115_("gui.creraces.rat_den_menu.button_empty"), e -> {
		}).m_252987_(this.f_97735_ + 114, this.f_97736_ + 46, 54, 20).m_253136_();
		this.m_142416_(button_empty);
		button_empty1 = Button.m_253074_(Component.m_237115_("gui.creraces.rat_den_menu.button_empty1"), e -> {
		}).m_252987_(this.f_97735_ + 114, this.f_97736_ + 73, 54, 20).m_253136_();
		this.m_142416_(button_empty1);
		button_empty2 = Button.m_253074_(Component.m_237115_("gui.creraces.rat_den_menu.button_empty2"), e -> {
		}).m_252987_(this.f_97735_ + 6, this.f_97736_ + 100, 99, 20).m_253136_();
		this.m_142416_(button_empty2);
		button_empty3 = Button.m_253074_(Component.m_237115_("gui.creraces.rat_den_menu.button_empty3"), e -> {
		}).m_252987_(this.f_97735_ + 114, this.f_97736_ + 100, 54, 20).m_253136_();
		this.m_142416_(button_empty3);
		button_empty4 = Button.m_253074_(Component.m_237115_("gui.creraces.rat_den_menu.button_empty4"), e -> {
		}).m_252987_(this.f_97735_ + 96, this.f_97736_ + 127, 72, 20).m_253136_();
		this.m_142416_(button_empty4);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// label.m_94120_() is called on every m_181908_ call after super. label must already
		// exist, so this depends on m_7856_ having run.
		label.m_94120_();
	}
}
