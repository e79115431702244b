/*
 * Draws a race HUD in the top-left corner of the client screen on every GUI render pass. It shows
 * a framed portrait icon for the player's race, ability-ready markers, a toggle indicator, and a
 * stack of horizontal bars for health, a race resource, a passive value and up to four ability
 * values. One static handler reacts to the GUI render event, reads the local player, and passes it
 * to boolean and numeric procedure classes that decide what to draw and how full each bar is. It
 * changes global render state (depth test, depth writes, blending, shader color) before drawing
 * and sets it back at the end. Drawing follows a fixed back-to-front order, so parts drawn later
 * at the same coordinates cover earlier ones.
 */
package mc.sayda.creraces.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import mc.sayda.creraces.procedures.A1A2ReturnProcedure;
import mc.sayda.creraces.procedures.A3A4ReturnProcedure;
import mc.sayda.creraces.procedures.HasDragonbornIceRageReturnProcedure;
import mc.sayda.creraces.procedures.HasDragonbornRageReturnProcedure;
import mc.sayda.creraces.procedures.HasEnergyReturnProcedure;
import mc.sayda.creraces.procedures.HasGritReturnProcedure;
import mc.sayda.creraces.procedures.HasManaReturnProcedure;
import mc.sayda.creraces.procedures.HasRageReturnProcedure;
import mc.sayda.creraces.procedures.ShowOverlaysProcedure;
import mc.sayda.creraces.procedures.UIA1ShowProcedure;
import mc.sayda.creraces.procedures.UIA2ShowProcedure;
import mc.sayda.creraces.procedures.UIA3ShowProcedure;
import mc.sayda.creraces.procedures.UIA4ShowProcedure;
import mc.sayda.creraces.procedures.UIAirDragonbornShowProcedure;
import mc.sayda.creraces.procedures.UIAuraiShowProcedure;
import mc.sayda.creraces.procedures.UIAutumnFairyShowProcedure;
import mc.sayda.creraces.procedures.UIAxolotlShowProcedure;
import mc.sayda.creraces.procedures.UICd1ReadyProcedure;
import mc.sayda.creraces.procedures.UICd2ReadyProcedure;
import mc.sayda.creraces.procedures.UIDarkFairyShowProcedure;
import mc.sayda.creraces.procedures.UIDryadShowProcedure;
import mc.sayda.creraces.procedures.UIDwarfShowProcedure;
import mc.sayda.creraces.procedures.UIEarthDragonbornShowProcedure;
import mc.sayda.creraces.procedures.UIElementalistShowProcedure;
import mc.sayda.creraces.procedures.UIElfShowProcedure;
import mc.sayda.creraces.procedures.UIEnergyShowProcedure;
import mc.sayda.creraces.procedures.UIFairyShowProcedure;
import mc.sayda.creraces.procedures.UIFireDragonbornShowProcedure;
import mc.sayda.creraces.procedures.UIGiantShowProcedure;
import mc.sayda.creraces.procedures.UIGoblinShowProcedure;
import mc.sayda.creraces.procedures.UIGolemShowProcedure;
import mc.sayda.creraces.procedures.UIGritShowProcedure;
import mc.sayda.creraces.procedures.UIHealthShowProcedure;
import mc.sayda.creraces.procedures.UIHumanShowProcedure;
import mc.sayda.creraces.procedures.UIKitsuneShowProcedure;
import mc.sayda.creraces.procedures.UILightFairyShowProcedure;
import mc.sayda.creraces.procedures.UILycanShowProcedure;
import mc.sayda.creraces.procedures.UIManaShowProcedure;
import mc.sayda.creraces.procedures.UIMermaidShowProcedure;
import mc.sayda.creraces.procedures.UINaiadShowProcedure;
import mc.sayda.creraces.procedures.UIOrcShowProcedure;
import mc.sayda.creraces.procedures.UIOreadShowProcedure;
import mc.sayda.creraces.procedures.UIPassiveShowProcedure;
import mc.sayda.creraces.procedures.UIPixieShowProcedure;
import mc.sayda.creraces.procedures.UIRaceHasNotA2Procedure;
import mc.sayda.creraces.procedures.UIRageShowProcedure;
import mc.sayda.creraces.procedures.UIRatkinShowProcedure;
import mc.sayda.creraces.procedures.UIShowAToggleProcedure;
import mc.sayda.creraces.procedures.UISlimeShowProcedure;
import mc.sayda.creraces.procedures.UISpringFairyShowProcedure;
import mc.sayda.creraces.procedures.UISummerFairyShowProcedure;
import mc.sayda.creraces.procedures.UITrollShowProcedure;
import mc.sayda.creraces.procedures.UIUndeadShowProcedure;
import mc.sayda.creraces.procedures.UIUnknownShowProcedure;
import mc.sayda.creraces.procedures.UIValkyrieShowProcedure;
import mc.sayda.creraces.procedures.UIVeloxShowProcedure;
import mc.sayda.creraces.procedures.UIWaterDragonbornShowProcedure;
import mc.sayda.creraces.procedures.UIWinterFairyShowProcedure;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static methods of this class on the Forge event bus for the client distribution
 * only, so none of this drawing is set up on a dedicated server.
 */
@Mod.EventBusSubscriber({Dist.CLIENT})
public class UIOverlay {
   // Runs on each GUI render pass before the rest of the in-game GUI is drawn, and it does not
   // cancel the event, so the normal HUD still draws afterwards. Every texture draw below takes
   // its arguments in the order texture, screen x, screen y, texture u, texture v, width, height,
   // texture width, texture height, all in scaled GUI pixels.
   @SubscribeEvent(
      priority = EventPriority.NORMAL
   )
   public static void eventHandler(RenderGuiEvent.Pre event) {
      event.getWindow().m_85445_();
      event.getWindow().m_85446_();
      Level world = null;
      double x = 0.0D;
      double y = 0.0D;
      double z = 0.0D;
      // The local player can be null. It is still passed to every procedure below, so those
      // procedures then receive null.
      Player entity = Minecraft.m_91087_().f_91074_;
      if (entity != null) {
         world = entity.m_9236_();
         x = entity.m_20185_();
         y = entity.m_20186_();
         z = entity.m_20189_();
      }

      // Depth testing and depth writes are turned off so the flat HUD quads are neither hidden by
      // the depth buffer nor written into it. Both are switched back on after drawing.
      RenderSystem.disableDepthTest();
      RenderSystem.depthMask(false);
      RenderSystem.enableBlend();
      RenderSystem.setShader(GameRenderer::m_172817_);
      // Standard alpha blending for color (source alpha over one minus source alpha) lets
      // transparent pixels in the PNGs show the game behind them. The separate alpha factors ONE
      // and ZERO keep the source alpha as written.
      RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
      // A white, fully opaque shader color leaves texture colors unchanged. Any tint left by
      // earlier rendering would otherwise color every HUD texture.
      RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
      // Everything the HUD draws is inside this check. When it is false, only the render-state
      // setup and restore run.
      if (ShowOverlaysProcedure.execute(entity)) {
         // Portrait background goes at (14,13) at 33x32, and a 32x15 backing panel for the bar
         // area goes below it at (14,45). Both show the whole texture, since u and v are 0 and
         // each draw size equals its texture size.
         event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_bg.png"), 14, 13, 0.0F, 0.0F, 33, 32, 33, 32);
         event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_fg_bg.png"), 14, 45, 0.0F, 0.0F, 32, 15, 32, 15);
         // Each race check is independent, and all icons go to the same 29x29 spot at (15,16). If
         // more than one check returns true, the icon drawn later covers the earlier one, so the
         // order of these blocks decides which icon shows.
         if (UIHumanShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/human_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIGoblinShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/goblin_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIOrcShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/orc_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UITrollShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/troll_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIPixieShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/pixie_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIVeloxShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/velox_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIElfShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/elf_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIGiantShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/giant_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIDryadShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/dryad_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIKitsuneShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/kitsune_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIGolemShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/golem_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIElementalistShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/elementalist_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIMermaidShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/mermaid_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UILightFairyShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/light_fairy_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UISpringFairyShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/spring_fairy_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIDarkFairyShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/dark_fairy_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIWaterDragonbornShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_water_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIFireDragonbornShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_fire_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIEarthDragonbornShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_earth_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIAirDragonbornShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/dragonborn_air_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UILycanShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/lycanthrope_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIOreadShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/oread_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIWinterFairyShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/winter_fairy_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UINaiadShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/naiad_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UISummerFairyShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/summer_fairy_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIValkyrieShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/harpy_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIRatkinShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ratkin_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIAutumnFairyShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/autumn_fairy_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIDwarfShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/dwarf_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIUnknownShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/unknown_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIAuraiShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/aurai_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIUndeadShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/undead_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UISlimeShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/slime_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIFairyShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/fairy_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         if (UIAxolotlShowProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/axolotl_icon.png"), 15, 16, 0.0F, 0.0F, 29, 29, 29, 29);
         }

         // The frame (36x33 at 11,13) is drawn after the icon, so it covers the icon's edges. The
         // overlays that follow use the same position and size, so they must stay after it to
         // appear on top.
         event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui.png"), 11, 13, 0.0F, 0.0F, 36, 33, 36, 33);
         // An alternate frame is drawn over the base one when this procedure returns true.
         if (UIRaceHasNotA2Procedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui2.png"), 11, 13, 0.0F, 0.0F, 36, 33, 36, 33);
         }

         // The two ready markers are separate textures over the same frame rectangle, so both can
         // show at the same time.
         if (UICd1ReadyProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_rdy.png"), 11, 13, 0.0F, 0.0F, 36, 33, 36, 33);
         }

         if (UICd2ReadyProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui2_rdy.png"), 11, 13, 0.0F, 0.0F, 36, 33, 36, 33);
         }

         // The toggle indicator is a 5x5 base square at (40,14). Its ready variant is drawn over
         // it at the same spot when the toggle check is true.
         event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_tg.png"), 40, 14, 0.0F, 0.0F, 5, 5, 5, 5);
         if (UIShowAToggleProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_tg_rdy.png"), 40, 14, 0.0F, 0.0F, 5, 5, 5, 5);
         }

         // The lower frame for the bars is drawn before any bar, so the bars appear on top of it.
         event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_fg.png"), 12, 44, 0.0F, 0.0F, 35, 18, 35, 18);
         // The health bar is a 30x3 window into a 30x93 texture that holds 31 stacked 3-pixel
         // rows. The value is cast to int first, then multiplied by 3 and clamped to 0..90 to give
         // the row's v offset. For example, 12.7 becomes 12, so v is 36 and rows 36-38 show; 40
         // gives 120, clamped to 90, the last row; a negative value shows row 0.
         event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_h.png"), 15, 46, 0.0F, Mth.m_14045_((int)UIHealthShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         // The mana, rage, dragon rage, energy and grit bars all sit at y=49 and use the same row
         // scheme as health. When more than one of their checks is true, the later bar covers the
         // earlier one. Both rage variants read the same rage value.
         if (HasManaReturnProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_m.png"), 15, 49, 0.0F, Mth.m_14045_((int)UIManaShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         }

         if (HasRageReturnProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_r.png"), 15, 49, 0.0F, Mth.m_14045_((int)UIRageShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         }

         if (HasDragonbornRageReturnProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_dr.png"), 15, 49, 0.0F, Mth.m_14045_((int)UIRageShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         }

         if (HasEnergyReturnProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_e.png"), 15, 49, 0.0F, Mth.m_14045_((int)UIEnergyShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         }

         if (HasGritReturnProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_g.png"), 15, 49, 0.0F, Mth.m_14045_((int)UIGritShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         }

         // The passive bar is 1 pixel tall and comes from a 30x31 texture, so the value itself,
         // clamped to 0..30, is the v offset, one row per whole unit. Multiplying by 1 leaves it
         // unchanged.
         event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_p.png"), 15, 53, 0.0F, Mth.m_14045_((int)UIPassiveShowProcedure.execute(entity) * 1, 0, 30), 30, 1, 30, 31);
         // This check gates both the first slot (y=54) and the second slot (y=57). It is called
         // once per slot, so it runs twice per frame.
         if (A1A2ReturnProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_a1.png"), 15, 54, 0.0F, Mth.m_14045_((int)UIA1ShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         }

         if (A1A2ReturnProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_a2.png"), 15, 57, 0.0F, Mth.m_14045_((int)UIA2ShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         }

         // The third and fourth ability bars use the same two slots as the first and second. If
         // both gate checks are true, these cover the first pair because they are drawn later.
         if (A3A4ReturnProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_a3.png"), 15, 54, 0.0F, Mth.m_14045_((int)UIA3ShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         }

         if (A3A4ReturnProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_a4.png"), 15, 57, 0.0F, Mth.m_14045_((int)UIA4ShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         }

         // This bar is drawn last at y=49, so when its check is true it covers any mana, rage,
         // energy or grit bar there. It reads the same rage value as the other rage bars.
         if (HasDragonbornIceRageReturnProcedure.execute(entity)) {
            event.getGuiGraphics().m_280163_(ResourceLocation.parse("creraces:textures/screens/ui_dr_alt.png"), 15, 49, 0.0F, Mth.m_14045_((int)UIRageShowProcedure.execute(entity) * 3, 0, 90), 30, 3, 30, 93);
         }
      }

      // This restore sits outside the ShowOverlays check, so it runs every frame whether or not
      // anything was drawn. It turns depth writes and depth testing back on, sets the default
      // blend function, turns blending off and resets the color to untinted.
      RenderSystem.depthMask(true);
      RenderSystem.defaultBlendFunc();
      RenderSystem.enableDepthTest();
      RenderSystem.disableBlend();
      RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
   }
}
