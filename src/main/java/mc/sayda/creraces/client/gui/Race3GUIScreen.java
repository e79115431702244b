/*
 * Draws a race selection page as a 3 by 3 grid of slots: the background, border, slot images,
 * coloured crystal markers, translated text labels and an optional seasonal banner are all placed
 * as offsets from f_97735_ and f_97736_. Clickable image buttons sit over the slots and two big
 * arrows sit below them. ShowSlimeProcedure and ShowGoblinProcedure are checked in three places:
 * when drawing the slot image, in the click handler, and in the per-tick visibility update, so all
 * three agree on which race slots are live. A click on a live control sends a
 * Race3GUIButtonMessage with a button id (0, 3 or 4) to the server and also runs
 * Race3GUIButtonMessage.handleButtonAction locally with the same arguments.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.Race3GUIButtonMessage;
import mc.sayda.creraces.procedures.ReturnFalseProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowGoblinProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowSlimeProcedure;
import mc.sayda.creraces.world.inventory.Race3GUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Race3GUIScreen extends AbstractContainerScreen<Race3GUIMenu> implements CreracesModScreens.ScreenAccessor {
	/**
	 * Copied from the menu in the constructor; x, y and z go into every button message, and entity
	 * is passed to the local handleButtonAction call.
	 */
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Only written inside updateMenuState, which sets it back to false before returning.
	 */
	private boolean menuStateUpdateActive = false;

	/**
	 * Created in m_7856_; m_181908_ then updates their f_93624_ flags every time it runs, so
	 * m_181908_ needs m_7856_ to have run first or these fields are still null.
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

	public Race3GUIScreen(Race3GUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Fixes the size fields at 176 and 166; all draw and button positions below are hard-coded
		// offsets that assume this layout.
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	/**
	 * Ignores elementType, name and elementState; the flag is raised and lowered with nothing in
	 * between, so it is false again by the time this returns.
	 */
	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	/**
	 * Calls m_280273_ first, then the superclass, then m_280072_ last, so whatever m_280072_ draws
	 * lands on top of the rest of the screen.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	/**
	 * Later draws cover earlier ones, so the order here sets the layering: background, then
	 * border, then slots, crystals and decorations.
	 */
	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		// Resets the shader tint to full white and opaque and turns blending on so the images keep
		// their transparency; blending is switched off again at the end.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		// The border is larger than the background (225 by 264 against 181 by 220) and starts 21
		// pixels further left and up, so it frames the background panel.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		// Slots are 43 by 43 in columns at x +8, +67 and +124 and rows at y -20, +49 and +119;
		// only the first slot of the top row always gets the plain image.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race.png"), this.f_97735_ + 8, this.f_97736_ - 20, 0, 0, 43, 43, 43, 43);
		// The second and third top-row slots show the slime and goblin images only when their
		// procedures return true; otherwise nothing is drawn there.
		if (ShowSlimeProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race19.png"), this.f_97735_ + 67, this.f_97736_ - 20, 0, 0, 43, 43, 43, 43);
		}
		if (ShowGoblinProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race20.png"), this.f_97735_ + 124, this.f_97736_ - 20, 0, 0, 43, 43, 43, 43);
		}
		// The middle and bottom rows always show the plain slot image in all three columns.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race.png"), this.f_97735_ + 8, this.f_97736_ + 49, 0, 0, 43, 43, 43, 43);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race.png"), this.f_97735_ + 67, this.f_97736_ + 49, 0, 0, 43, 43, 43, 43);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race.png"), this.f_97735_ + 124, this.f_97736_ + 49, 0, 0, 43, 43, 43, 43);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race.png"), this.f_97735_ + 8, this.f_97736_ + 119, 0, 0, 43, 43, 43, 43);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race.png"), this.f_97735_ + 67, this.f_97736_ + 119, 0, 0, 43, 43, 43, 43);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race.png"), this.f_97735_ + 124, this.f_97736_ + 119, 0, 0, 43, 43, 43, 43);
		// Crystals form a column at x -115, 27 pixels apart from y -11 to +124, with the last one
		// at +160; m_280003_ aligns its labels with these rows.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_cyan.png"), this.f_97735_ - 115, this.f_97736_ - 11, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_green.png"), this.f_97735_ - 115, this.f_97736_ + 16, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_red.png"), this.f_97735_ - 115, this.f_97736_ + 43, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_yellow.png"), this.f_97735_ - 115, this.f_97736_ + 70, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_blue.png"), this.f_97735_ - 115, this.f_97736_ + 97, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_orange.png"), this.f_97735_ - 115, this.f_97736_ + 124, 0, 0, 16, 16, 16, 16);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/crystal_all.png"), this.f_97735_ - 115, this.f_97736_ + 160, 0, 0, 16, 16, 16, 16);
		// All three banners share one position and size, so if more than one procedure is true,
		// the one drawn later covers the others, and midsummer ends up on top.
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
	 * Key code 256 is handled here: it calls m_6915_ on f_91074_ of f_96541_ and returns true, so
	 * the superclass never sees that key. Every other key goes to the superclass.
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
	 * These positions carry no f_97735_ or f_97736_ offset, unlike those in m_7286_.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// x 75 falls in the gap between the arrows (the left arrow spans -24 to 62, the right
		// starts at 113), and y 205 lies within their height of 184 to 232.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_page_counter"), 75, 205, -1, false);
		// The ability lines sit 9 pixels below each crystal row (for example -2 = -11 + 9), under
		// the heading labels drawn further down at the crystal y values.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_ability"), -97, -2, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_ability1"), -97, 25, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_ability2"), -97, 52, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_ability3"), -97, 79, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_ability4"), -97, 106, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_ability5"), -97, 133, -1, false);
		// Heading labels use the same y values as the crystals (-11, 16, 43, 70, 97, 124, 160),
		// and x -97 is 18 to the right of the crystal column at -115.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_passive"), -97, -11, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_all"), -97, 160, -1, false);
		// 169 is 9 below the label at 160, the same spacing as the ability lines.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_above"), -97, 169, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_primary"), -97, 16, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_secondary"), -97, 43, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_tertiary"), -97, 70, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_quaternary"), -97, 97, -1, false);
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_3_gui.label_quinary"), -97, 124, -1, false);
	}

	/**
	 * The superclass call runs first; after that every button is built from the current f_97735_
	 * and f_97736_, so the buttons follow the panel each time this runs.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		// Arrows are 86 by 48 and use an 86 by 96 texture, so the 48 after the two zeros picks the
		// lower of two stacked 48-pixel frames.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			// Button id 0 goes to the server, and the same id and coordinates go to the local
			// handler, so both sides act on the click.
			CreracesMod.PACKET_HANDLER.sendToServer(new Race3GUIButtonMessage(0, x, y, z));
			// Runs on the client right after the send; it does not wait for any reply from the
			// server.
			Race3GUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		});
		this.m_142416_(imagebutton_big_arrow_left);
		// The right arrow and the selection icons 0 and 3 to 8 have empty handlers, so clicking
		// them does nothing.
		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
		});
		this.m_142416_(imagebutton_big_arrow_right);
		// Selection buttons are 50 by 64 with a 50 by 128 texture holding two 64-pixel frames;
		// each one starts 3 pixels left of and 1 pixel below its 43-pixel slot (5 vs 8, -19 vs
		// -20).
		imagebutton_selection_icon = new ImageButton(this.f_97735_ + 5, this.f_97736_ - 19, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon.png"), 50, 128, e -> {
		});
		this.m_142416_(imagebutton_selection_icon);
		imagebutton_selection_icon1 = new ImageButton(this.f_97735_ + 63, this.f_97736_ - 19, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon1.png"), 50, 128, e -> {
			int x = this.x;
			int y = this.y;
			// The procedure is checked again at click time, so id 3 is sent only while the slime
			// slot is shown; icon2 does the same for the goblin with id 4.
			if (ShowSlimeProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new Race3GUIButtonMessage(3, x, y, z));
				Race3GUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(imagebutton_selection_icon1);
		imagebutton_selection_icon2 = new ImageButton(this.f_97735_ + 120, this.f_97736_ - 19, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon2.png"), 50, 128, e -> {
			int x = this.x;
			int y = this.y;
			if (ShowGoblinProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new Race3GUIButtonMessage(4, x, y, z));
				Race3GUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
			}
		});
		this.m_142416_(imagebutton_selection_icon2);
		imagebutton_selection_icon3 = new ImageButton(this.f_97735_ + 5, this.f_97736_ + 50, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon3.png"), 50, 128, e -> {
		});
		this.m_142416_(imagebutton_selection_icon3);
		imagebutton_selection_icon4 = new ImageButton(this.f_97735_ + 63, this.f_97736_ + 50, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon4.png"), 50, 128, e -> {
		});
		this.m_142416_(imagebutton_selection_icon4);
		imagebutton_selection_icon5 = new ImageButton(this.f_97735_ + 120, this.f_97736_ + 50, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon5.png"), 50, 128, e -> {
		});
		this.m_142416_(imagebutton_selection_icon5);
		imagebutton_selection_icon6 = new ImageButton(this.f_97735_ + 5, this.f_97736_ + 120, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon6.png"), 50, 128, e -> {
		});
		this.m_142416_(imagebutton_selection_icon6);
		imagebutton_selection_icon7 = new ImageButton(this.f_97735_ + 63, this.f_97736_ + 120, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon7.png"), 50, 128, e -> {
		});
		this.m_142416_(imagebutton_selection_icon7);
		imagebutton_selection_icon8 = new ImageButton(this.f_97735_ + 120, this.f_97736_ + 120, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon8.png"), 50, 128, e -> {
		});
		this.m_142416_(imagebutton_selection_icon8);
	}

	/**
	 * Calls the superclass, then sets the f_93624_ flag on the nine selection buttons from the
	 * same procedures that m_7286_ uses. The arrows are never changed here.
	 */
	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Icons 0 and 3 to 8 take whatever ReturnFalseProcedure.execute() returns.
		imagebutton_selection_icon.f_93624_ = ReturnFalseProcedure.execute();
		// Icons 1 and 2 follow the slime and goblin checks, so the button flag matches whether the
		// slot image is drawn and whether the click handler acts.
		imagebutton_selection_icon1.f_93624_ = ShowSlimeProcedure.execute();
		imagebutton_selection_icon2.f_93624_ = ShowGoblinProcedure.execute();
		imagebutton_selection_icon3.f_93624_ = ReturnFalseProcedure.execute();
		imagebutton_selection_icon4.f_93624_ = ReturnFalseProcedure.execute();
		imagebutton_selection_icon5.f_93624_ = ReturnFalseProcedure.execute();
		imagebutton_selection_icon6.f_93624_ = ReturnFalseProcedure.execute();
		imagebutton_selection_icon7.f_93624_ = ReturnFalseProcedure.execute();
		imagebutton_selection_icon8.f_93624_ = ReturnFalseProcedure.execute();
	}
}
