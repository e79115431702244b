/*
 * Mirrors the fire procedure for the water element, for an entity whose IsRace is 12.1 or 7. It
 * applies the water element effect and removes the fire, earth and air effects, then runs
 * ElementalistElementalChangesProcedure for IsRace 7 only. Applying the effect and sending the
 * message happen when the level's m_5776_ is false. The WATER_RUNE stack is passed through the
 * Minecraft instance when world.m_5776_ is true.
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

public class ActivateWaterElementProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.1
			     || (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 7) {
			// Same long duration, amplifier 0, and ambient and visible flags as the fire effect.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get(), 1000000, 0, true, true));
			if (world.m_5776_())
				Minecraft.m_91087_().f_91063_.m_109113_(new ItemStack(CreracesModItems.WATER_RUNE.get()));
			// Removing fire, earth and air after water is added leaves water as the single active
			// element of the four.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get());
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get());
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get());
			// Only IsRace 7 gets the follow-up changes; IsRace 12.1 stops at the effect swap.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 7)
				ElementalistElementalChangesProcedure.execute(entity);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The §" + '\u0031' + "Aqua §" + 'f' + "rune is now active!"), (true));
		}
	}
}
