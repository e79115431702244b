/*
 * Builds a client-side selection screen that lays out nine option slots in a three-by-three grid,
 * two arrow buttons, a column of crystal icons with their labels, and optional seasonal
 * decorations. For each slot, one Show…Procedure result controls three things together: whether
 * the slot's picture is drawn, whether its button's f_93624_ flag is set, and whether a click
 * sends anything. The arrows always send ids 0 and 1, and the slots send ids 2 to 10. Each click
 * sends a Race1GUIButtonMessage to the server and also runs
 * Race1GUIButtonMessage.handleButtonAction locally with the same arguments. Every position is an
 * offset from f_97735_ and f_97736_, except the text labels.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.Race1GUIButtonMessage;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowDragonbornProcedure;
import mc.sayda.creraces.procedures.ShowDwarfProcedure;
import mc.sayda.creraces.procedures.ShowElementalistProcedure;
import mc.sayda.creraces.procedures.ShowFairiesProcedure;
import mc.sayda.creraces.procedures.ShowGolemProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowHarpyProcedure;
import mc.sayda.creraces.procedures.ShowHumanProcedure;
import mc.sayda.creraces.procedures.ShowMermaidProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowUndeadProcedure;
import mc.sayda.creraces.world.inventory.Race1GUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Race1GUIScreen extends AbstractContainerScreen<Race1GUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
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
	 * Copies the world, the x, y and z values and the player from the menu, so the button lambdas
	 * can send them without going back to the container, then sets f_97726_ to 176 and f_97727_ to
	 * 166.
	 */
	public Race1GUIScreen(Race1GUIMenu container, Inventory inventory, Component text) {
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
		this.menuStateUpdateActive = true;

		this.menuStateUpdateActive = false;
	}

	/**
	 * The call order sets the layering: whatever m_280273_ draws goes down before the super call
	 * draws, and m_280072_ runs last, so its output sits on top of everything else.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	/**
	 * Paints the background layer in a fixed order, so later textures overdraw earlier ones. The
	 * frame overdraws the backdrop, the slot pictures sit inside the frame, and the seasonal
	 * banners come last.
	 */
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		// Resets the shader tint to opaque white and turns on default blending so transparent
		// texture pixels show through. Blending is turned off again at the end of the method, so
		// this state does not carry into later draws.
		RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		// The frame is 225x264 placed at -25,-47, so it overhangs the 181x220 backdrop at -4,-26
		// by 21 pixels on the left and top and by 23 pixels on the right (200 vs 177) and bottom
		// (217 vs 194).
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		// Each 43x43 picture sits about one pixel right of and below the top-left corner of its
		// 50x64 button from m_7856_. For example, column 8/67/124 matches buttons at 5/63/120, and
		// row -20/49/119 matches -19/50/120. If a position changes here, the matching button must
		// move with it.
		if (ShowHumanProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race0.png"), this.f_97735_ + 8, this.f_97736_ - 20, 0, 0, 43, 43, 43, 43);
		}
		if (ShowUndeadProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race1.png"), this.f_97735_ + 67, this.f_97736_ - 20, 0, 0, 43, 43, 43, 43);
		}
		if (ShowDwarfProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race2.png"), this.f_97735_ + 124, this.f_97736_ - 20, 0, 0, 43, 43, 43, 43);
		}
		if (ShowDragonbornProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race3.3.png"), this.f_97735_ + 8, this.f_97736_ + 49, 0, 0, 43, 43, 43, 43);
		}
		if (ShowHarpyProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race4.png"), this.f_97735_ + 67, this.f_97736_ + 49, 0, 0, 43, 43, 43, 43);
		}
		if (ShowFairiesProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race5.png"), this.f_97735_ + 124, this.f_97736_ + 49, 0, 0, 43, 43, 43, 43);
		}
		if (ShowMermaidProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race6.png"), this.f_97735_ + 8, this.f_97736_ + 119, 0, 0, 43, 43, 43, 43);
		}
		if (ShowElementalistProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race7.png"), this.f_97735_ + 67, this.f_97736_ + 119, 0, 0, 43, 43, 43, 43);
		}
		if (ShowGolemProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race8.png"), this.f_97735_ + 124, this.f_97736_ + 119, 0, 0, 43, 43, 43, 43);
		}
		// The crystals form a column at x -115, one every 27 pixels (-11, 16, 43, 70, 97, 124),
		// with the last at 160. Their y values match the header labels in m_280003_, and each
		// 16-pixel icon ends two pixels left of the label text at -97.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 115, this.f_97736_ - 11, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green.png"), this.f_97735_ - 115, this.f_97736_ + 16, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red.png"), this.f_97735_ - 115, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_yellow.png"), this.f_97735_ - 115, this.f_97736_ + 70, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_blue.png"), this.f_97735_ - 115, this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_orange.png"), this.f_97735_ - 115, this.f_97736_ + 124, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 115, this.f_97736_ + 160, 0, 0, 16, 16, 16, 16);
		// All three banners use the same 151x42 rectangle at +11,-56. If more than one procedure
		// returns true, the later one fully covers the earlier, so Midsummer wins over Halloween,
		// which wins over Christmas.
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

	/**
	 * Key code 256 is handled here and never reaches the parent handler: the method calls m_6915_
	 * on the client's f_91074_ and returns true. Every other key falls through to super.m_7933_.
	 */
	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * Label coordinates carry no f_97735_ or f_97736_ offset, unlike every texture in m_7286_, so
	 * they are taken relative to a different origin. Each header sits level with its crystal, and
	 * its ability line sits nine pixels lower: passive at -11 with ability at -2, primary at 16
	 * with ability1 at 25, and so on through quinary at 124 with ability5 at 133. The "all" header
	 * at 160 is followed by "above" at 169.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_page_counter"), 75, 205, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_passive"), -97, -11, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_primary"), -97, 16, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_ability"), -97, -2, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_secondary"), -97, 43, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_ability1"), -97, 25, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_tertiary"), -97, 70, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_ability2"), -97, 52, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_quaternary"), -97, 97, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_ability3"), -97, 79, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_quinary"), -97, 124, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_ability4"), -97, 106, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_all"), -97, 160, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_above"), -97, 169, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_1_gui.label_ability5"), -97, 133, -1, false);
	}

	/**
	 * Calls super first and then creates and registers the eleven buttons with m_142416_. The
	 * buttons are placed from f_97735_ and f_97736_ as they stand when this method runs, and they
	 * must exist before m_181908_ reads them.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		// Each atlas is 86x96 and holds two 48-pixel-high frames stacked vertically. The second
		// frame sits 48 pixels down, matching the yDiffTex argument. The arrow callbacks send ids
		// 0 and 1 without checking any procedure.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ + -24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					// These locals shadow the x and y fields, but z is still read from the field,
					// so the message carries the values stored when the constructor ran.
					int x = this.x;
					int y = this.y;
					// The same id and coordinates go both to the server packet and to the local
					// handleButtonAction call, so any change to the ids has to stay in step on
					// both paths.
					CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(0, x, y, z));
					Race1GUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_left);
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = this.x;
					int y = this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(1, x, y, z));
					Race1GUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_right);
		// Each selection atlas is 50x128 with two 64-pixel frames. The click re-checks the same
		// procedure that gates the picture, so a click on a hidden slot sends nothing even if the
		// press reaches this lambda.
		imagebutton_selection_icon = new ImageButton(this.f_97735_ + 5, this.f_97736_ + -19, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowHumanProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(2, x, y, z));
						Race1GUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon);
		// The slot ids run 2 to 10 in grid order, left to right and then top to bottom, so the
		// third slot in the top row sends 4 and the bottom-right slot sends 10.
		imagebutton_selection_icon1 = new ImageButton(this.f_97735_ + 63, this.f_97736_ + -19, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon1.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowUndeadProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(3, x, y, z));
						Race1GUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon1);
		imagebutton_selection_icon2 = new ImageButton(this.f_97735_ + 120, this.f_97736_ + -19, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon2.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowDwarfProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(4, x, y, z));
						Race1GUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon2);
		imagebutton_selection_icon3 = new ImageButton(this.f_97735_ + 5, this.f_97736_ + 50, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon3.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowDragonbornProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(5, x, y, z));
						Race1GUIButtonMessage.handleButtonAction(entity, 5, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon3);
		imagebutton_selection_icon4 = new ImageButton(this.f_97735_ + 63, this.f_97736_ + 50, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon4.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowHarpyProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(6, x, y, z));
						Race1GUIButtonMessage.handleButtonAction(entity, 6, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon4);
		imagebutton_selection_icon5 = new ImageButton(this.f_97735_ + 120, this.f_97736_ + 50, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon5.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowFairiesProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(7, x, y, z));
						Race1GUIButtonMessage.handleButtonAction(entity, 7, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon5);
		imagebutton_selection_icon6 = new ImageButton(this.f_97735_ + 5, this.f_97736_ + 120, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon6.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowMermaidProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(8, x, y, z));
						Race1GUIButtonMessage.handleButtonAction(entity, 8, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon6);
		imagebutton_selection_icon7 = new ImageButton(this.f_97735_ + 63, this.f_97736_ + 120, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon7.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowElementalistProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(9, x, y, z));
						Race1GUIButtonMessage.handleButtonAction(entity, 9, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon7);
		imagebutton_selection_icon8 = new ImageButton(this.f_97735_ + 120, this.f_97736_ + 120, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon8.png"), 50, 128, e -> {
					int x = this.x;
					int y = this.y;
					if (ShowGolemProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new Race1GUIButtonMessage(10, x, y, z));
						Race1GUIButtonMessage.handleButtonAction(entity, 10, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon8);
	}

	/**
	 * Runs super first and then copies each slot's procedure result into its button's f_93624_
	 * flag. The nine assignments use the same procedure-to-button pairing as the pictures in
	 * m_7286_ and the click checks in m_7856_, so the pairing must match in all three places. The
	 * method reads every selection button field and therefore depends on m_7856_ having assigned
	 * them first.
	 */
	@Override
	protected void m_181908_() {
		super.m_181908_();
		imagebutton_selection_icon.f_93624_ = ShowHumanProcedure.execute();
		imagebutton_selection_icon1.f_93624_ = ShowUndeadProcedure.execute();
		imagebutton_selection_icon2.f_93624_ = ShowDwarfProcedure.execute();
		imagebutton_selection_icon3.f_93624_ = ShowDragonbornProcedure.execute();
		imagebutton_selection_icon4.f_93624_ = ShowHarpyProcedure.execute();
		imagebutton_selection_icon5.f_93624_ = ShowFairiesProcedure.execute();
		imagebutton_selection_icon6.f_93624_ = ShowMermaidProcedure.execute();
		imagebutton_selection_icon7.f_93624_ = ShowElementalistProcedure.execute();
		imagebutton_selection_icon8.f_93624_ = ShowGolemProcedure.execute();
	}
}
