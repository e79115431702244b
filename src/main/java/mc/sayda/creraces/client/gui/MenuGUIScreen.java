/*
 * Each frame the screen queries the ReturnGState and debug procedures afresh. The backdrop draws
 * the selection background, its border and the M or F icon; the labels add the gender text; and
 * the render pass replaces the default tooltip with the gender tooltip while the pointer is over
 * the toggle. Each click sends a MenuGUIButtonMessage with the button's id and the menu's x, y and
 * z to the server, and also runs the same handler on the client at once. Button visibility is
 * recomputed on each container tick, and the click handlers check the same conditions again.
 */
package mc.sayda.creraces.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModScreens;
import mc.sayda.creraces.network.MenuGUIButtonMessage;
import mc.sayda.creraces.procedures.ReturnGStateButtonTooltipProcedure;
import mc.sayda.creraces.procedures.ReturnGStateEnabledProcedure;
import mc.sayda.creraces.procedures.ReturnGStateFProcedure;
import mc.sayda.creraces.procedures.ReturnGStateMProcedure;
import mc.sayda.creraces.procedures.ReturnGStateProcedure;
import mc.sayda.creraces.procedures.ShowDebugOptionsProcedure;
import mc.sayda.creraces.world.inventory.MenuGUIMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The entry page of the race choice, opened at the first login and after a reset: a start button
 * that opens the race list (Race1GUI), and, while the gender system is on, the gender appearance
 * toggle with its label, its M / F icon and its tooltip. While the debug options are on, a small
 * button opens the older Human page (HumanSelectorGUI), the way into the debug menu.
 */
public class MenuGUIScreen extends AbstractContainerScreen<MenuGUIMenu> implements CreracesModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	Button button_start;
	Button button_gender;
	Button button_debug;

	public MenuGUIScreen(MenuGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	/**
	 * The flag is raised and cleared with nothing in between, so outside this call it reads false.
	 */
	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		this.menuStateUpdateActive = true;

		this.menuStateUpdateActive = false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		// While this is true the base tooltip is skipped, so the gender tooltip and a default
		// tooltip are never drawn together.
		boolean customTooltipShown = false;
		// The tooltip belongs to the gender toggle, at +38,+90 and 100x20.
		if (ReturnGStateEnabledProcedure.execute() && mouseX > this.f_97735_ + 38 && mouseX < this.f_97735_ + 138 && mouseY > this.f_97736_ + 90 && mouseY < this.f_97736_ + 110) {
			// The bounds are strict, so edge pixels don't count: with leftPos 100, mouseX must be
			// 139 to 237. Multi-line text is split on newline characters into one literal line
			// each. A null text still sets the flag, because the flag is set outside the null
			// check, so that hover shows no tooltip at all.
			String hoverText = ReturnGStateButtonTooltipProcedure.execute();
			if (hoverText != null) {
				guiGraphics.m_280666_(this.f_96547_, Arrays.stream(hoverText.split("\n")).map(Component::m_237113_).collect(Collectors.toList()), mouseX, mouseY);
			}
			customTooltipShown = true;
		}
		if (!customTooltipShown) {
			this.m_280072_(guiGraphics, mouseX, mouseY);
		}
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1F, 1F, 1F, 1F);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// Both images extend past the 176 by 166 panel. The background spans -4 to 177 across and
		// -26 to 194 down. The border, drawn second so it lies over the background, spans -25 to
		// 200 and -47 to 217.
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_bg.png"), this.f_97735_ - 4, this.f_97736_ - 26, 0, 0, 181, 220, 181, 220);
		guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/selection_border.png"), this.f_97735_ - 25, this.f_97736_ - 47, 0, 0, 225, 264, 225, 264);
		// The M and F icons sit left of the toggle; at most one of them is shown.
		if (ReturnGStateMProcedure.execute(entity)) {
			// The 16 px icon at y 92 to 108 sits centred on the toggle's 20 px row (90 to 110),
			// and it ends at x 34, 4 px left of the toggle.
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/m.png"), this.f_97735_ + 18, this.f_97736_ + 92, 0, 0, 16, 16, 16, 16);
		}
		if (ReturnGStateFProcedure.execute(entity)) {
			guiGraphics.m_280163_(ResourceLocation.parse("creraces:textures/screens/f.png"), this.f_97735_ + 18, this.f_97736_ + 92, 0, 0, 16, 16, 16, 16);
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
		// Drawn in panel coordinates at +58,+114, just under the toggle, which ends at +110. The
		// text is fetched from ReturnGStateProcedure every frame and is not cached.
		if (ReturnGStateEnabledProcedure.execute())
			guiGraphics.m_280056_(this.f_96547_, ReturnGStateProcedure.execute(entity), 58, 114, -1, false);
	}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Id 0 opens the race list, 1 toggles the gender appearance, 2 opens the older Human page.
		button_start = Button.m_253074_(Component.m_237115_("gui.creraces.menu_gui.button_start"), e -> {
			int x = this.x;
			int y = this.y;
			CreracesMod.PACKET_HANDLER.sendToServer(new MenuGUIButtonMessage(0, x, y, z));
			MenuGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 38, this.f_97736_ + 50, 100, 20).m_253136_();
		this.m_142416_(button_start);
		button_gender = Button.m_253074_(Component.m_237115_("gui.creraces.menu_gui.button_gender"), e -> {
			int x = this.x;
			int y = this.y;
			// The condition is checked again at click time. Visibility is only updated on
			// container ticks, and until the first tick the buttons keep their default visibility,
			// so this check stops a disabled toggle from sending id 1.
			if (ReturnGStateEnabledProcedure.execute()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new MenuGUIButtonMessage(1, x, y, z));
				MenuGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 38, this.f_97736_ + 90, 100, 20).m_253136_();
		this.m_142416_(button_gender);
		button_debug = Button.m_253074_(Component.m_237115_("gui.creraces.menu_gui.button_debug"), e -> {
			int x = this.x;
			int y = this.y;
			// Same guard as the gender button: id 2 is sent only while the debug procedure returns
			// true for this player. The button is a 20 by 20 square at +150,+140.
			if (ShowDebugOptionsProcedure.execute(entity)) {
				CreracesMod.PACKET_HANDLER.sendToServer(new MenuGUIButtonMessage(2, x, y, z));
				MenuGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
			}
		}).m_252987_(this.f_97735_ + 150, this.f_97736_ + 140, 20, 20).m_253136_();
		this.m_142416_(button_debug);
	}

	@Override
	protected void m_181908_() {
		// Runs on each screen tick, so the toggle and debug buttons appear or disappear within a
		// tick of their conditions changing, without reopening the screen.
		super.m_181908_();
		button_gender.f_93624_ = ReturnGStateEnabledProcedure.execute();
		button_debug.f_93624_ = ShowDebugOptionsProcedure.execute(entity);
	}
}
