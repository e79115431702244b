/*
 * Registers three key mappings on the mod bus and polls them on every client tick from a nested
 * listener on the game bus, sending packets through CreracesMod.PACKET_HANDLER. The primary key
 * alone keeps a static flag across ticks, so its release message goes out once and only after at
 * least one press message.
 */
package mc.sayda.creraces.init;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.network.PrimaryAbilityMessage;
import mc.sayda.creraces.network.SecondaryAbilityMessage;
import mc.sayda.creraces.network.SwapSkillsMessage;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * The ability keys. Each client tick with no screen open sends the server one message per press
 * (and, for the primary key, one when it comes up again).
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class CreracesModKeyMappings {
	// The defaults are the GLFW codes for R, F and V. The first string is each mapping's
	// translation key, and the last string puts all three in one category.
	public static final KeyMapping PRIMARY_ABILITY = new KeyMapping("key.creraces.primary_ability", GLFW.GLFW_KEY_R, "key.categories.creraces");
	public static final KeyMapping SECONDARY_ABILITY = new KeyMapping("key.creraces.secondary_ability", GLFW.GLFW_KEY_F, "key.categories.creraces");
	public static final KeyMapping SWAP_SKILLS = new KeyMapping("key.creraces.swap_skills", GLFW.GLFW_KEY_V, "key.categories.creraces");
	private static boolean primaryAbilityHeld = false;

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(PRIMARY_ABILITY);
		event.register(SECONDARY_ABILITY);
		event.register(SWAP_SKILLS);
	}

	// No bus is named here, so Forge attaches this nested listener to its game event bus, where
	// client ticks fire. The outer class stays on the mod bus.
	@Mod.EventBusSubscriber({Dist.CLIENT})
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().screen == null) {
				// The loop repeats for as long as m_90859_ returns true and sends one
				// PrimaryAbilityMessage(0) per true result. Two results in one tick send two
				// messages, and the flag is set either way.
				while (PRIMARY_ABILITY.m_90859_()) {
					CreracesMod.PACKET_HANDLER.sendToServer(new PrimaryAbilityMessage(0));
					primaryAbilityHeld = true;
				}
				// The first tick that finds the flag set and m_90857_ false sends
				// PrimaryAbilityMessage(1) once and clears the flag. The check sits inside the
				// no-screen branch, so a release made while a screen is open is sent only on the
				// first tick after that screen closes.
				if (primaryAbilityHeld && !PRIMARY_ABILITY.m_90857_()) {
					CreracesMod.PACKET_HANDLER.sendToServer(new PrimaryAbilityMessage(1));
					primaryAbilityHeld = false;
				}
				while (SECONDARY_ABILITY.m_90859_()) {
					CreracesMod.PACKET_HANDLER.sendToServer(new SecondaryAbilityMessage());
				}
				while (SWAP_SKILLS.m_90859_()) {
					CreracesMod.PACKET_HANDLER.sendToServer(new SwapSkillsMessage());
				}
			}
		}
	}
}
