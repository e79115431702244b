/*
 * Client screen for one race-selection page. It draws stacked background, border and title
 * textures, plus pixie race icons, a page label and seasonal decorations, each gated by a static
 * procedure check. It offers two arrow buttons and two selection buttons. Each press sends a
 * RaceIxiesGUIButtonMessage with an id from 0 to 3 and the stored x, y, z to the server, and also
 * passes the same id to handleButtonAction on the client right away. The f_93624_ field of the
 * selection buttons is refreshed from ShowPixieProcedure on each m_181908_ call, and their
 * handlers check that procedure again before sending.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.stream.Collectors;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.RaceIxiesGUIButtonMessage;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnLoreAddonsEnabledProcedure;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowIxiesProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import mc.sayda.creraces.procedures.ShowPixieProcedure;
import mc.sayda.creraces.world.inventory.RaceIxiesGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RaceIxiesGUIScreen extends AbstractContainerScreen<RaceIxiesGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	ImageButton imagebutton_big_arrow_left;
	ImageButton imagebutton_big_arrow_right;
	ImageButton imagebutton_selection_icon;
	ImageButton imagebutton_selection_icon8;

	/**
	 * Copies the level, position and player from the menu so the button handlers can pass them
	 * along. f_97726_ and f_97727_ are fixed at 176 by 166, yet the drawing below reaches well
	 * outside that box through negative offsets.
	 */
	public RaceIxiesGUIScreen(RaceIxiesGUIMenu container, Inventory inventory, Component text) {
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

	/**
	 * Draws through m_280273_ and the superclass first, then handles hover text. While
	 * ReturnGStateEnabledProcedure holds and the mouse lies strictly between offsets -142 and -124
	 * in x and -29 and -11 in y, the mf.png icon spot, the ReturnGStateTooltipProcedure text is
	 * split on newlines into one line per entry and replaces the default m_280072_ tooltip. For
	 * example, with f_97735_ = 200, a mouseX from 59 to 75 qualifies.
	 */
	@Override
	public void m_88315_(GuiGraphics guiGraphics,int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		boolean customTooltipShown = false;
		if (ReturnGStateEnabledProcedure.execute()) {
			if (mouseX > f_97735_ - 142 && mouseX < f_97735_ - 124 && mouseY > f_97736_ - 29 && mouseY < f_97736_ - 11) {
				String hoverText = ReturnGStateTooltipProcedure.execute();
				if (hoverText != null) {
					guiGraphics.m_280666_(f_96547_,
							Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()),
							mouseX, mouseY);
				}
				// Set even when the text is null, so the default tooltip stays suppressed over the
				// icon.
				customTooltipShown = true;
			}
		}
		if (!customTooltipShown)
			this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	/**
	 * Draws back to front with blending on: background, border, optional race icons, title, then
	 * decorations and corner icons.
	 */
	@Override
	protected void m_7286_(GuiGraphics guiGraphics,float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		// The two race14 icons sit near the selection buttons created in m_7856_, and, like those
		// buttons, appear only while ShowPixieProcedure is true.
		if (ShowPixieProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race14.png"), this.f_97735_ + 23, this.f_97736_ - 6, 0, 0, 43, 43, 43, 43);
		if (ShowPixieProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/race14.png"), this.f_97735_ + 105, this.f_97736_ + 102, 0, 0, 43, 43, 43, 43);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_title.png"), this.f_97735_ - 7, this.f_97736_ - 54, 0, 0, 188, 60, 188, 60);
		if (ShowIxiesProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/ixies_text.png"), this.f_97735_ + 56, this.f_97736_ - 38, 0, 0, 60, 26, 60, 26);
		// The holiday decorations share the area above the title; if several procedures return
		// true, the later draws land on top.
		if (ShowChristmasProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/christmas_decoration.png"), this.f_97735_ + 10, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		if (ShowHalloweenProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/halloween_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		if (ShowMidsummerProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/midsummer_decoration.png"), this.f_97735_ + 11, this.f_97736_ - 65, 0, 0, 151, 42, 151, 42);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/mf.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);
		// f.png is drawn at the same spot as mf.png and after it, so when both procedures return
		// true it covers mf.png.
		if (ReturnLoreAddonsEnabledProcedure.execute())
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/f.png"), this.f_97735_ - 142, this.f_97736_ - 29, 0, 0, 16, 16, 16, 16);

		// Turns blending off again so the state enabled above does not carry over into later
		// drawing.
		RenderSystem.disableBlend();
	}

	/**
	 * Key code 256 calls m_6915_ on f_91074_ of f_96541_ and consumes the event; every other key
	 * goes to the superclass.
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
	 * Labels come from translation keys, with colour -1 and false as the last flag. The two mf
	 * lines sit 9 units apart and appear only while ReturnGStateEnabledProcedure holds.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics,int mouseX, int mouseY) {
		guiGraphics.m_280614_(f_96547_,
				Component.m_237115_("gui.creraces.race_ixies_gui.label_page_counter"), 70, 205, -1, false);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(f_96547_,
					Component.m_237115_("gui.creraces.race_ixies_gui.label_mf1"), -124, -29, -1, false);
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280614_(f_96547_,
					Component.m_237115_("gui.creraces.race_ixies_gui.label_mf2"), -124, -20, -1, false);
	}

	/**
	 * Positions are read from f_97735_ and f_97736_ after super.m_7856_() has run. Each handler
	 * sends its id to the server and then runs the same id locally, so one click acts on both
	 * sides.
	 */
	@Override
	public void m_7856_() {
		super.m_7856_();
		// The arrow atlas is 86 by 96, which fits two stacked 48-high images picked by the 48
		// offset.
		imagebutton_big_arrow_left = new ImageButton(this.f_97735_ - 24, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_left.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceIxiesGUIButtonMessage(0, x, y, z));
			RaceIxiesGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);

		});
		this.m_142416_(this.imagebutton_big_arrow_left);

		imagebutton_big_arrow_right = new ImageButton(this.f_97735_ + 113, this.f_97736_ + 184, 86, 48, 0, 0, 48, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_big_arrow_right.png"), 86, 96, e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new RaceIxiesGUIButtonMessage(1, x, y, z));
			RaceIxiesGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);

		});
		this.m_142416_(this.imagebutton_big_arrow_right);

		// Ids 2 and 3 are sent only while ShowPixieProcedure is true, a check that stands
		// alongside the f_93624_ refresh in m_181908_.
		imagebutton_selection_icon = new ImageButton(this.f_97735_ + 20, this.f_97736_ - 2, 50, 64, 0, 0, 64, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon.png"), 50, 128, e -> {
			int x = this.x;
			int y = this.y;
			if (ShowPixieProcedure.execute()) {

				CreracesMod.PACKET_HANDLER.sendToServer(new RaceIxiesGUIButtonMessage(2, x, y, z));
				RaceIxiesGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		});
		this.m_142416_(this.imagebutton_selection_icon);

		imagebutton_selection_icon8 = new ImageButton(this.f_97735_ + 101, this.f_97736_ + 106, 50, 64, 0, 0, 64, ResourceLocation.parse("creraces:textures/screens/atlas/imagebutton_selection_icon8.png"), 50, 128, e -> {
			int x = this.x;
			int y = this.y;
			if (ShowPixieProcedure.execute()) {

				CreracesMod.PACKET_HANDLER.sendToServer(new RaceIxiesGUIButtonMessage(3, x, y, z));
				RaceIxiesGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
			}
		});
		this.m_142416_(this.imagebutton_selection_icon8);
	}

	/**
	 * Calls the superclass first, then recomputes f_93624_ on both selection buttons so they
	 * follow ShowPixieProcedure while the screen stays open. This needs m_7856_ to have run
	 * already, since the button fields are assigned there.
	 */
	@Override
	protected void m_181908_() {
		super.m_181908_();
		imagebutton_selection_icon.f_93624_ = ShowPixieProcedure.execute();
		imagebutton_selection_icon8.f_93624_ = ShowPixieProcedure.execute();
	}
}
