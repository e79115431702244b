/*
 * Shows a screen with a layered background, four selection buttons and two arrow buttons. It is
 * backed by a RaceDragonbornGUIMenu, whose world, position and player it copies when it is built.
 * m_7286_ paints the images, m_280003_ adds text labels, and m_88315_ draws everything and then
 * shows either a custom tooltip over a small icon left of the panel or the default tooltip.
 * m_7856_ creates the buttons, and each press both sends a RaceDragonbornGUIButtonMessage to the
 * server and runs the same action locally. m_181908_ then sets, each time it runs, whether the
 * four selection buttons are shown, using the same procedures that gate their presses.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceDragonbornGUIButtonMessage;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ShowAirDragonbornProcedure;
import mc.sayda.creraces.procedures.ShowAuraiProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowDryadProcedure;
import mc.sayda.creraces.procedures.ShowEarthDragonbornProcedure;
import mc.sayda.creraces.procedures.ShowFireDragonbornProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowNaiadProcedure;
import mc.sayda.creraces.procedures.ShowNymphsProcedure;
import mc.sayda.creraces.procedures.ShowOreadProcedure;
import mc.sayda.creraces.procedures.ShowWaterDragonbornProcedure;
import mc.sayda.creraces.world.inventory.RaceDragonbornGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceDragonbornGUIScreen extends AbstractContainerScreen<RaceDragonbornGUIMenu> implements CreracesModScreens.ScreenAccessor {

	private final Level world;

	/**
	 * Block position taken from the menu and sent with every button message; the lambdas copy x
	 * and y into locals but read z from this field.
	 */
	private final int x, y, z;

	/**
	 * Player passed to handleButtonAction, so each press also runs its action on the client with
	 * the same index and position as the packet.
	 */
	private final Player entity;

	private boolean menuStateUpdateActive = false;

	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_selection_icon;
	ImageButton imagebutton_selection_icon2;
	ImageButton imagebutton_selection_icon6;
	ImageButton imagebutton_selection_icon8;

	public RaceDragonbornGUIScreen(RaceDragonbornGUIMenu container, Inventory inventory, Component text) {

		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;

		// Panel size of 176 by 166; most images reach well outside it through negative offsets,
		// e.g. the border drawn at -25,-47 spans 225 by 264.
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

		// Handle tooltip for g_state with custom logic
		boolean customTooltipShown = false;
		// The hover box matches the mf icon drawn in m_7286_ under the same check, so the custom
		// tooltip only exists while that icon is shown.
		if (ReturnGStateEnabledProcedure.execute()) {
			// Bounds are strict, so with f_97735_ = 200 a hit needs mouseX from 59 to 75 inclusive
			// (200-142 = 58 and 200-124 = 76 are excluded), and likewise 17 rows on the y axis.
			if (mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 124 && mouseY > this.f_97736_ - 29 && mouseY < this.f_97736_ - 11) {
				String hoverText = ReturnGStateTooltipProcedure.execute();
				if (hoverText != null) {
					// Each newline-separated part becomes its own literal tooltip line, so "a\nb"
					// shows two lines.
					guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()),
							mouseX, mouseY);
				}
				// Set even when the text is null, so over this box the default tooltip is held
				// back and nothing is shown.
				customTooltipShown = true;
			}
		}

		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Blending stays on for every image below and is turned off again at the end of the
		// method; the color is reset to opaque white so earlier tints do not carry over.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Order sets layering, since later images are painted over earlier ones: background,
		// border, race icons, title, text, decorations, then the mf icon.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"),this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);

		// The four 43 by 43 icons form a two by two grid at x +23/+105 and y -6/+102, just inside
		// the selection buttons placed in m_7856_ at +20/+101 and -2/+106.
		if (ShowFireDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race3.1.png"), this.f_97735_ + 23, this.f_97736_ - 6, 0, 0, 43, 43, 43, 43);
		}
		if (ShowWaterDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race3.2.png"), this.f_97735_ + 105, this.f_97736_ - 6, 0, 0, 43, 43, 43, 43);
		}
		if (ShowEarthDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race3.3.png"), this.f_97735_ + 23, this.f_97736_ + 102, 0, 0, 43, 43, 43, 43);
		}
		if (ShowAirDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race3.4.png"), this.f_97735_ + 105, this.f_97736_ + 102, 0, 0, 43, 43, 43, 43);
		}

		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"),this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);

		if (ShowNymphsProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_text.png"),this.f_97735_ + 13, this.f_97736_ - 35, 0, 0, 145, 20, 145, 20);
		}

		// All three decorations share the strip at y -65 (x +10 or +11), so if more than one
		// procedure returns true they are drawn on top of each other in this order.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"),this.f_97735_ + 10, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}

		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"),this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}

		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"),this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}

		// The 16 by 16 icon spans f_97735_-142 to -127, the same area the hover test in m_88315_
		// covers.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"),this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Key code 256 is handled here: m_6915_ is called on f_96541_.f_91074_ and true is
		// returned, so super never sees that key; every other key falls through unchanged.
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// These positions are given without the f_97735_/f_97736_ offsets the other methods add,
		// so -124,-29 lines up with the right edge of the mf hover box, and mf2 sits 9 pixels
		// below mf1.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dragonborn_gui.label_page_counter"), 73, 205, -1, false);
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dragonborn_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_dragonborn_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Each atlas holds two states stacked vertically: the 48-pixel shift here over an 86 by 96
		// image, and 64 over a 50 by 128 image for the selection buttons.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
		ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			// The packet is sent first and the same action then runs locally; both sides must
			// agree on the index, 0 to 5 across the six buttons.
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceDragonbornGUIButtonMessage(0, x, y, z));
			RaceDragonbornGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
		ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceDragonbornGUIButtonMessage(1, x, y, z));
			RaceDragonbornGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_right);
		imagebutton_selection_icon = new ImageButton(this.f_97735_ + 20, this.f_97736_ - 2, 50, 64, 0, 0, 64,
		ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon.png"), 50, 128, e -> {
			int x = this.x;
			int y = this.y;
			// The press re-checks the procedure, so nothing is sent while it returns false,
			// whatever f_93624_ was last set to in m_181908_.
			if (ShowOreadProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceDragonbornGUIButtonMessage(2, x, y, z));
				RaceDragonbornGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(imagebutton_selection_icon);
		imagebutton_selection_icon2 = new ImageButton(this.f_97735_ + 101, this.f_97736_ - 2, 50, 64, 0, 0, 64,
		ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon2.png"), 50, 128, e -> {
			int x = this.x;
			int y = this.y;
			if (ShowNaiadProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceDragonbornGUIButtonMessage(3, x, y, z));
				RaceDragonbornGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_selection_icon2);
		imagebutton_selection_icon6 = new ImageButton(this.f_97735_ + 20, this.f_97736_ + 106, 50, 64, 0, 0, 64,
		ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon6.png"), 50, 128, e -> {
			int x = this.x;
			int y = this.y;
			if (ShowDryadProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceDragonbornGUIButtonMessage(4, x, y, z));
				RaceDragonbornGUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
			}
		});
		this.m_142416_(imagebutton_selection_icon6);
		imagebutton_selection_icon8 = new ImageButton(this.f_97735_ + 101, this.f_97736_ + 106, 50, 64, 0, 0, 64,
		ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon8.png"), 50, 128, e -> {
			int x = this.x;
			int y = this.y;
			if (ShowAuraiProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new RaceDragonbornGUIButtonMessage(5, x, y, z));
				RaceDragonbornGUIButtonMessage.handleButtonAction(entity, 5, x, y, z);
			}
		});
		this.m_142416_(imagebutton_selection_icon8);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Visibility is recomputed on every call, so a change in a procedure's result shows or
		// hides its button on the next call, with no reopening needed. The arrow buttons are never
		// touched here.
		imagebutton_selection_icon.f_93624_ = ShowOreadProcedure.execute();
imagebutton_selection_icon2.f_93624_ = ShowNaiadProcedure.execute();
imagebutton_selection_icon6.f_93624_ = ShowDryadProcedure.execute();
imagebutton_selection_icon8.f_93624_ = ShowAuraiProcedure.execute();
	}
}
