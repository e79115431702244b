/*
 * Switches an entity with IsRace 12.1 or 7 to the air element. It grants AIR_ELEMENT_EFFECT and
 * strips the water, earth and fire element effects, so only one element stays active. It also
 * plays the air rune item animation on the client and confirms on the server. For code 7 it then
 * runs ElementalistElementalChangesProcedure.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class ActivateAirElementProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 12.1
				|| entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 7) {
			// The effect is added only on the server side. Its 1000000-tick duration is about 13.9
			// hours at 20 ticks per second, with amplifier 0, and the two true flags make it
			// ambient and visible.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get(), 1000000, 0, (true), (true)));
			// The rune item activation animation plays only on the client side.
			if (world.m_5776_())
				Minecraft.m_91087_().f_91063_.m_109113_(new ItemStack(CreracesModItems.AIR_RUNE.get()));
			// Unlike the grant above, the removals run on both sides.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get());
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get());
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get());
			// Runs after the effects are swapped, so anything it checks already reflects the new
			// element.
			if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 7) {
				ElementalistElementalChangesProcedure.execute(entity);
			}
			// §b colours the rune name and §f switches back to white.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The \u00A7bCaeli \u00A7frune is now active!"), true);
		}
	}
}
