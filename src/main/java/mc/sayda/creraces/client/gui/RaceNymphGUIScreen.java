/*
 * Client-side race selection screen for the nymph group. It draws a background, a border, a title
 * and up to four race portraits, plus seasonal decorations and a corner icon, each shown or hidden
 * by its own Show or Return procedure. It also adds two arrow buttons and four portrait buttons.
 * Each click sends a RaceNymphGUIButtonMessage carrying a button id (0 to 5) and the menu's x, y
 * and z to the server. The same handler then runs locally with the same arguments. Portrait button
 * visibility is re-read from the same procedures that gate the portrait textures, so picture and
 * button stay in step.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceNymphGUIButtonMessage;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnLoreAddonsEnabledProcedure;
import mc.sayda.creraces.procedures.ShowAuraiProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowDryadProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowNaiadProcedure;
import mc.sayda.creraces.procedures.ShowNymphsProcedure;
import mc.sayda.creraces.procedures.ShowOreadProcedure;
import mc.sayda.creraces.world.inventory.RaceNymphGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceNymphGUIScreen extends AbstractContainerScreen<RaceNymphGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_selection_icon;
	ImageButton imagebutton_selection_icon2;
	ImageButton imagebutton_selection_icon6;
	ImageButton imagebutton_selection_icon8;

	/**
	 * Position and player come from the container, so every button message reports the menu's
	 * coordinates, not the screen's. The two size fields are fixed at 176 and 166.
	 */
	public RaceNymphGUIScreen(RaceNymphGUIMenu container, Inventory inventory, Component text) {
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
		m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		boolean customTooltipShown = false;
		// The hover box uses strict bounds 18 wide starting at f_97735_ - 142. With f_97735_ =
		// 200, mouseX must be 59 to 75; the y test works the same way from f_97736_ - 29.
		if (ReturnGStateEnabledProcedure.execute()
				&& mouseX > this.f_97735_ - 142 && mouseX < this.f_97735_ - 142 + 18 && mouseY > this.f_97736_ - 29
				&& mouseY < this.f_97736_ - 29 + 18) {
			String hoverText = ReturnGStateTooltipProcedure.execute();
			if (hoverText != null) {
				guiGraphics.m_280666_(this.f_96547_,
						Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
			}
			// The flag is set even when the tooltip text is null, so the default tooltip stays
			// suppressed over this icon.
			customTooltipShown = true;
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Every texture here uses a source size equal to its drawn size, so each image is drawn
		// whole at its own size. The 225x264 border is drawn after the 181x220 background, so it
		// overlaps it.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4,
				this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25,
				this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		// The four portraits form a 2x2 grid: columns at +23 and +105, rows at -6 and +102. Each
		// grid position matches a selection button placed a few pixels up and left of it.
		if (ShowOreadProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race9.1.png"), this.f_97735_ + 23,
					this.f_97736_ - 6, 0, 0, 43, 43, 43, 43);
		}
		if (ShowNaiadProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race9.2.png"), this.f_97735_ + 105,
					this.f_97736_ - 6, 0, 0, 43, 43, 43, 43);
		}
		if (ShowDryadProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race9.3.png"), this.f_97735_ + 23,
					this.f_97736_ + 102, 0, 0, 43, 43, 43, 43);
		}
		if (ShowAuraiProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race9.4.png"), this.f_97735_ + 105,
					this.f_97736_ + 102, 0, 0, 43, 43, 43, 43);
		}
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7,
				this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowNymphsProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/nymph_text.png"), this.f_97735_ + 37,
					this.f_97736_ - 36, 0, 0, 96, 22, 96, 22);
		}
		// The three seasonal decorations share nearly the same spot. If more than one procedure
		// returns true, the later one is drawn over the earlier.
		if (ShowChristmasProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10,
					this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowHalloweenProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11,
					this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		if (ShowMidsummerProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11,
					this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		}
		// mf.png and f.png use the same 16x16 spot. When both conditions hold, f.png is drawn last
		// and is the one seen; the hover tooltip only checks the first condition.
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142,
					this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		if (ReturnLoreAddonsEnabledProcedure.execute()) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/f.png"), this.f_97735_ - 142,
					this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		}
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The page counter label is always drawn. The two mf labels appear only while
		// ReturnGStateEnabledProcedure returns true; the condition is evaluated separately for
		// each label, 9 pixels apart vertically.
		guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_nymph_gui.label_page_counter"), 73, 205, -1, false);
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_nymph_gui.label_mf1"), -124, -29, -1, false);
		}
		if (ReturnGStateEnabledProcedure.execute()) {
			guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.creraces.race_nymph_gui.label_mf2"), -124, -20, -1, false);
		}
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Arrow buttons are 86x48 and take frames from an 86x96 atlas. The 48 argument steps down
		// to the second frame stacked below the first.
		this.imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
					// x and y are read through the outer instance because the local names shadow
					// the fields; z is taken directly from the field.
					int x = RaceNymphGUIScreen.this.x;
					int y = RaceNymphGUIScreen.this.y;
					// The message goes to the server and the same action also runs on the client,
					// so both sides handle button id 0 with identical coordinates.
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceNymphGUIButtonMessage(0, x, y, z));
					RaceNymphGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_left);
		this.imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
					int x = RaceNymphGUIScreen.this.x;
					int y = RaceNymphGUIScreen.this.y;
					CreracesMod.PACKET_HANDLER.sendToServer(new RaceNymphGUIButtonMessage(1, x, y, z));
					RaceNymphGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
				});
		this.m_142416_(imagebutton_big_arrow_right);
		// Portrait buttons are 50x64 with a 50x128 atlas, which holds two 64-high frames. Ids 2 to
		// 5 follow the grid order: top left, top right, bottom left, bottom right.
		this.imagebutton_selection_icon = new ImageButton(this.f_97735_ + 20, this.f_97736_ - 2, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon.png"), 50, 128, e -> {
					int x = RaceNymphGUIScreen.this.x;
					int y = RaceNymphGUIScreen.this.y;
					// The click re-checks the show condition, so no message is sent if it has
					// become false since the last visibility refresh.
					if (ShowOreadProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceNymphGUIButtonMessage(2, x, y, z));
						RaceNymphGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon);
		this.imagebutton_selection_icon2 = new ImageButton(this.f_97735_ + 101, this.f_97736_ - 2, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon2.png"), 50, 128, e -> {
					int x = RaceNymphGUIScreen.this.x;
					int y = RaceNymphGUIScreen.this.y;
					if (ShowNaiadProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceNymphGUIButtonMessage(3, x, y, z));
						RaceNymphGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon2);
		this.imagebutton_selection_icon6 = new ImageButton(this.f_97735_ + 20, this.f_97736_ + 106, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon6.png"), 50, 128, e -> {
					int x = RaceNymphGUIScreen.this.x;
					int y = RaceNymphGUIScreen.this.y;
					if (ShowDryadProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceNymphGUIButtonMessage(4, x, y, z));
						RaceNymphGUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon6);
		this.imagebutton_selection_icon8 = new ImageButton(this.f_97735_ + 101, this.f_97736_ + 106, 50, 64, 0, 0, 64,
				ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon8.png"), 50, 128, e -> {
					int x = RaceNymphGUIScreen.this.x;
					int y = RaceNymphGUIScreen.this.y;
					if (ShowAuraiProcedure.execute()) {
						CreracesMod.PACKET_HANDLER.sendToServer(new RaceNymphGUIButtonMessage(5, x, y, z));
						RaceNymphGUIButtonMessage.handleButtonAction(entity, 5, x, y, z);
					}
				});
		this.m_142416_(imagebutton_selection_icon8);
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		this.imagebutton_selection_icon.f_93624_ = ShowOreadProcedure.execute();
		this.imagebutton_selection_icon2.f_93624_ = ShowNaiadProcedure.execute();
		this.imagebutton_selection_icon6.f_93624_ = ShowDryadProcedure.execute();
		this.imagebutton_selection_icon8.f_93624_ = ShowAuraiProcedure.execute();
	}
}
