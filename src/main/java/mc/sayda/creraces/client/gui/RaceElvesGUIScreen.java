/*
 * Draws an elves race-selection page and sends the player's button choices to both the server and
 * the local handler. Layered textures are painted in the background pass, each optional layer
 * gated by a static procedure check, and a custom tooltip over the indicator icon takes the place
 * of the default one. Each of the four image buttons sends a RaceElvesGUIButtonMessage with its
 * own id (0 to 3) and the menu coordinates. The two selection buttons are only acted on while
 * ShowElfProcedure or ShowVeloxProcedure returns true. Their f_93624_ flag is also refreshed from
 * those same checks every tick.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceElvesGUIButtonMessage;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowElfProcedure;
import mc.sayda.creraces.procedures.ShowElvesProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowVeloxProcedure;
import mc.sayda.creraces.world.inventory.RaceElvesGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceElvesGUIScreen extends AbstractContainerScreen<RaceElvesGUIMenu> implements CreracesModScreens.ScreenAccessor {
	/**
	 * Copied once from the menu in the constructor; x, y and z travel with every button message so
	 * the handler can find the same position.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_selection_icon;
	ImageButton imagebutton_selection_icon8;

	public RaceElvesGUIScreen(RaceElvesGUIMenu container, Inventory inventory, Component text) {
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
		// The flag is set and cleared with nothing in between, so it is false after every call and
		// the element name and state are ignored.
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		// The background is drawn before super renders the container, so the tooltip logic below
		// is painted last, on top.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		{
			boolean _hasTooltip = false;
			// hover area of the mf icon
			if (ReturnGStateEnabledProcedure.execute() && mouseX > f_97735_ - 142 && mouseX < f_97735_ - 124 && mouseY > f_97736_ - 29 && mouseY < f_97736_ - 11) {
				_hasTooltip = true;
			}
			if (_hasTooltip) {
				// Each line of the returned text becomes a literal component, giving a multi-line
				// tooltip; a null result shows nothing but still counts as shown.
				String hoverText = ReturnGStateTooltipProcedure.execute();
				if (hoverText != null) {
					guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
				}
				customTooltipShown = true;
			}
		}
		// The default tooltip appears only when the cursor is outside the custom hover area, so
		// the two never overlap.
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Later draws cover earlier ones: the border is painted over the background and the title
		// over the portraits, so changing this order changes what is visible.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ + -4, this.f_97736_ + -26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ + -25, this.f_97736_ + -47, 0, 0, 225, 264, 225, 264);
		// The portrait at 23, -6 lies under the selection button placed at 20, -2, and both are
		// gated by the same check.
		if (ShowElfProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race12.1.png"), this.f_97735_ + 23, this.f_97736_ + -6, 0, 0, 43, 43, 43, 43);
		}
		if (ShowVeloxProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race12.2.png"), this.f_97735_ + 105, this.f_97736_ + 102, 0, 0, 43, 43, 43, 43);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ + -7, this.f_97736_ + -54, 0, 0, 188, 60, 188, 60);
		if (ShowElvesProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/elves_text.png"), this.f_97735_ + 52, this.f_97736_ + -35, 0, 0, 67, 21, 67, 21);
		}
		// The three seasonal decorations share one 151x42 slot above the title; if more than one
		// check is true, the later one covers the earlier one.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ + -65, 0, 0, 151, 42, 151, 42);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ + -142, this.f_97736_ + -29, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape closes the container
		if (key == 256) {
			// Returning true stops the key from also reaching the superclass handler.
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Colour -1 with the shadow turned off; these coordinates are passed without the f_97735_
		// or f_97736_ offsets used by the background pass.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elves_gui.label_page_counter"), 70, 205, -1, false);
		// Both mf labels repeat the check that gates the icon and its tooltip, so all three appear
		// or disappear together.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elves_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_elves_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// The arguments are position, 86x48 size, texture origin 0,0, hover offset 48 and atlas
		// size 86x96, so the hovered frame is the lower half of the atlas.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ + -24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			// These locals shadow the fields with the same values, while z is read from the field
			// directly.
			int x = this.x;
			int y = this.y;
			// The message goes to the server and the same id is handled locally at once, so both
			// sides act on the click.
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceElvesGUIButtonMessage(0, x, y, z));
			RaceElvesGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceElvesGUIButtonMessage(1, x, y, z));
			RaceElvesGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_selection_icon = new ImageButton(this.f_97735_ + 20, this.f_97736_ + -2, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon.png"), 50, 128, e -> {
			int x = this.x;
			int y = this.y;
			// The check is repeated at click time, so a press does nothing whenever the procedure
			// is false, even before the next tick has updated the button.
			if (ShowElfProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceElvesGUIButtonMessage(2, x, y, z));
				RaceElvesGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_selection_icon);
		imagebutton_selection_icon8 = new ImageButton(this.f_97735_ + 101, this.f_97736_ + 106, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon8.png"), 50, 128, e -> {
			int x = this.x;
			int y = this.y;
			if (ShowVeloxProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceElvesGUIButtonMessage(3, x, y, z));
				RaceElvesGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_selection_icon8);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// This runs every tick, so the buttons follow changes in the procedures' results while the
		// screen is open.
		imagebutton_selection_icon.f_93624_ = ShowElfProcedure.execute();
		imagebutton_selection_icon8.f_93624_ = ShowVeloxProcedure.execute();
	}
}
