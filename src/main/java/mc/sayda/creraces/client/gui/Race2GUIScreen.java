/*
 * Builds a client-side menu screen that shows a page of nine selectable options in a
 * three-by-three grid, plus two page-arrow buttons and a side legend of coloured crystals with
 * text labels. Each option has a portrait and a clickable icon, and both appear only while the
 * matching Show…Procedure returns true. The drawing pass checks those procedures every frame, and
 * m_181908_ copies the same results into each icon button's f_93624_ so the pictures and the
 * buttons stay in step. Every button press sends a Race2GUIButtonMessage with an id from 0 to 10
 * to the server through CreracesMod.PACKET_HANDLER and also runs
 * Race2GUIButtonMessage.handleButtonAction locally with the same arguments. Up to three seasonal
 * decorations may be drawn over the top edge, depending on their own procedures.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.Race2GUIButtonMessage;
import mc.sayda.creraces.procedures.ShowBeastmenProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowElvesProcedure;
import mc.sayda.creraces.procedures.ShowGiantProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowIxiesProcedure;
import mc.sayda.creraces.procedures.ShowKitsuneProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowNymphsProcedure;
import mc.sayda.creraces.procedures.ShowOrcProcedure;
import mc.sayda.creraces.procedures.ShowRatkinProcedure;
import mc.sayda.creraces.procedures.ShowTrollProcedure;
import mc.sayda.creraces.world.inventory.Race2GUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Race2GUIScreen extends AbstractContainerScreen<Race2GUIMenu> implements CreracesModScreens.ScreenAccessor {
	/**
	 * World, block coordinates and player are copied from the menu once in the constructor, so the
	 * screen keeps working from the position the menu was opened with.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;

	/**
	 * The two arrows send ids 0 and 1. The nine selection icons send ids 2 to 10 in grid order,
	 * left to right and then top to bottom.
	 */
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_selection_icon;
	ImageButton imagebutton_selection_icon1;
	ImageButton imagebutton_selection_icon2;
	ImageButton imagebutton_selection_icon3;
	ImageButton imagebutton_selection_icon4;
	ImageButton imagebutton_selection_icon5;
	ImageButton imagebutton_selection_icon6;
	ImageButton imagebutton_selection_icon7;
	ImageButton imagebutton_selection_icon8;

	/**
	 * Sets f_97726_ to 176 and f_97727_ to 166 after super(). The background and button offsets
	 * below are measured from f_97735_ and f_97736_, so they assume this fixed size.
	 */
	public Race2GUIScreen(Race2GUIMenu container, Inventory inventory, Component text) {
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
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader colour to opaque white and turns on default alpha blending, so the
		// transparent parts of the PNGs show what lies under them. Blending is turned off again at
		// the end of the method so later rendering is not affected.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		// The border is drawn after the background so it overlaps it. At 225 by 264 it reaches 21
		// pixels further out on each side than the 181 by 220 background (−25 against −4, −47
		// against −26).
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		// Portraits are 43 by 43 and sit in columns at +8, +67 and +124 and rows at −20, +49 and
		// +119. Each one sits inside its 50 by 64 icon button from m_7856_. For example, the first
		// button covers x 5 to 55 and the portrait covers x 8 to 51.
		if (ShowNymphsProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race9.png"), this.f_97735_ + 8, this.f_97736_ - 20, 0, 0, 43, 43, 43, 43);
		}
		if (ShowBeastmenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race10.png"), this.f_97735_ + 67, this.f_97736_ - 20, 0, 0, 43, 43, 43, 43);
		}
		if (ShowGiantProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race11.png"), this.f_97735_ + 124, this.f_97736_ - 20, 0, 0, 43, 43, 43, 43);
		}
		if (ShowElvesProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race12.png"), this.f_97735_ + 8, this.f_97736_ + 49, 0, 0, 43, 43, 43, 43);
		}
		if (ShowRatkinProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race13.png"), this.f_97735_ + 67, this.f_97736_ + 49, 0, 0, 43, 43, 43, 43);
		}
		if (ShowIxiesProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race14.png"), this.f_97735_ + 124, this.f_97736_ + 49, 0, 0, 43, 43, 43, 43);
		}
		if (ShowTrollProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race15.png"), this.f_97735_ + 8, this.f_97736_ + 119, 0, 0, 43, 43, 43, 43);
		}
		if (ShowOrcProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race16.png"), this.f_97735_ + 67, this.f_97736_ + 119, 0, 0, 43, 43, 43, 43);
		}
		if (ShowKitsuneProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race17.png"), this.f_97735_ + 124, this.f_97736_ + 119, 0, 0, 43, 43, 43, 43);
		}
		// The crystals form a column at x −115, 27 pixels apart from −11 to +124. The last one
		// sits lower, at +160. Each lines up with a pair of labels drawn in m_280003_.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 115, this.f_97736_ - 11, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green.png"), this.f_97735_ - 115, this.f_97736_ + 16, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red.png"), this.f_97735_ - 115, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_yellow.png"), this.f_97735_ - 115, this.f_97736_ + 70, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_blue.png"), this.f_97735_ - 115, this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_orange.png"), this.f_97735_ - 115, this.f_97736_ + 124, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 115, this.f_97736_ + 160, 0, 0, 16, 16, 16, 16);
		// All three decorations share one position and size. If more than one procedure returns
		// true, the one drawn later covers the earlier ones, so midsummer ends up on top.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 56, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 56, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 56, 0, 0, 151, 42, 151, 42);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		// Escape closes the container
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		// Any other key, including a second Escape-like code, goes to the superclass handling
		// unchanged.
		return super.m_7933_(key, b, c);
	}

	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_page_counter"), 75, 205, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_ability"), -97, -2, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_ability1"), -97, 25, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_ability2"), -97, 52, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_ability3"), -97, 79, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_ability4"), -97, 106, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_ability5"), -97, 133, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_passive"), -97, -11, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_primary"), -97, 16, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_secondary"), -97, 43, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_tertiary"), -97, 70, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_quaternary"), -97, 97, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_quinary"), -97, 124, -1, false);
		// The last crystal, at +160, gets two label lines ("all" and "above") at 160 and 169, not
		// one heading plus an ability line.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_all"), -97, 160, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_2_gui.label_above"), -97, 169, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Every button here uses the same sheet layout: the texture height (96, or 128 for icons)
		// is twice the button height (48 or 64), and the third offset equals the button height, so
		// the hovered frame is read from the lower half of the sheet.
		this.imagebutton_big_arrow_left = new ImageButton(this.f_97735_ + -24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					// Sends the id to the server and then also applies it on the client right
					// away. Both calls get the same id and coordinates, so any change to one needs
					// the same change to the other. The local x and y copy the fields, while z is
					// read straight from the field.
					CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(0, x, y, this.z));
					Race2GUIButtonMessage.handleButtonAction(entity, 0, x, y, this.z);
				});
		this.m_142416_(imagebutton_big_arrow_left);
		this.imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(1, x, y, this.z));
					Race2GUIButtonMessage.handleButtonAction(entity, 1, x, y, this.z);
				});
		this.m_142416_(imagebutton_big_arrow_right);
		// Icon buttons sit 3 pixels left of and 1 pixel above the portrait rows, except the bottom
		// row (button at +120, portrait at +119). Each press checks its Show…Procedure again, so a
		// click sends nothing unless that procedure returns true when the press happens.
		this.imagebutton_selection_icon = new ImageButton(this.f_97735_ + 5, this.f_97736_ + -19, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowNymphsProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(2, x, y, this.z));
						Race2GUIButtonMessage.handleButtonAction(entity, 2, x, y, this.z);
					}
				});
		// Buttons have to be registered with m_142416_ to be drawn and to receive clicks. The
		// field alone is only kept so m_181908_ can toggle f_93624_.
		this.m_142416_(imagebutton_selection_icon);
		this.imagebutton_selection_icon1 = new ImageButton(this.f_97735_ + 63, this.f_97736_ + -19, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon1.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowBeastmenProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(3, x, y, this.z));
						Race2GUIButtonMessage.handleButtonAction(entity, 3, x, y, this.z);
					}
				});
		this.m_142416_(imagebutton_selection_icon1);
		this.imagebutton_selection_icon2 = new ImageButton(this.f_97735_ + 120, this.f_97736_ + -19, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon2.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowGiantProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(4, x, y, this.z));
						Race2GUIButtonMessage.handleButtonAction(entity, 4, x, y, this.z);
					}
				});
		this.m_142416_(imagebutton_selection_icon2);
		this.imagebutton_selection_icon3 = new ImageButton(this.f_97735_ + 5, this.f_97736_ + 50, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon3.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowElvesProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(5, x, y, this.z));
						Race2GUIButtonMessage.handleButtonAction(entity, 5, x, y, this.z);
					}
				});
		this.m_142416_(imagebutton_selection_icon3);
		this.imagebutton_selection_icon4 = new ImageButton(this.f_97735_ + 63, this.f_97736_ + 50, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon4.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowRatkinProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(6, x, y, this.z));
						Race2GUIButtonMessage.handleButtonAction(entity, 6, x, y, this.z);
					}
				});
		this.m_142416_(imagebutton_selection_icon4);
		this.imagebutton_selection_icon5 = new ImageButton(this.f_97735_ + 120, this.f_97736_ + 50, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon5.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowIxiesProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(7, x, y, this.z));
						Race2GUIButtonMessage.handleButtonAction(entity, 7, x, y, this.z);
					}
				});
		this.m_142416_(imagebutton_selection_icon5);
		this.imagebutton_selection_icon6 = new ImageButton(this.f_97735_ + 5, this.f_97736_ + 120, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon6.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowTrollProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(8, x, y, this.z));
						Race2GUIButtonMessage.handleButtonAction(entity, 8, x, y, this.z);
					}
				});
		this.m_142416_(imagebutton_selection_icon6);
		this.imagebutton_selection_icon7 = new ImageButton(this.f_97735_ + 63, this.f_97736_ + 120, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon7.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowOrcProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(9, x, y, this.z));
						Race2GUIButtonMessage.handleButtonAction(entity, 9, x, y, this.z);
					}
				});
		this.m_142416_(imagebutton_selection_icon7);
		this.imagebutton_selection_icon8 = new ImageButton(this.f_97735_ + 120, this.f_97736_ + 120, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon8.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowKitsuneProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race2GUIButtonMessage(10, x, y, this.z));
						Race2GUIButtonMessage.handleButtonAction(entity, 10, x, y, this.z);
					}
				});
		this.m_142416_(imagebutton_selection_icon8);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		imagebutton_selection_icon.f_93624_ = ShowNymphsProcedure.execute();
		imagebutton_selection_icon1.f_93624_ = ShowBeastmenProcedure.execute();
		imagebutton_selection_icon2.f_93624_ = ShowGiantProcedure.execute();
		imagebutton_selection_icon3.f_93624_ = ShowElvesProcedure.execute();
		imagebutton_selection_icon4.f_93624_ = ShowRatkinProcedure.execute();
		imagebutton_selection_icon5.f_93624_ = ShowIxiesProcedure.execute();
		imagebutton_selection_icon6.f_93624_ = ShowTrollProcedure.execute();
		imagebutton_selection_icon7.f_93624_ = ShowOrcProcedure.execute();
		imagebutton_selection_icon8.f_93624_ = ShowKitsuneProcedure.execute();
	}
}
