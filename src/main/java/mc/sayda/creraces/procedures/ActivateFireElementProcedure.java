/*
 * Switches an entity whose IsRace is 12.1 or 7 to the fire element and leaves every other IsRace
 * value untouched. It adds the fire element effect, strips the water, earth and air element
 * effects, and hands IsRace 7 on to ElementalistElementalChangesProcedure. The effect and the
 * player message are gated on the level's m_5776_ being false. The FIRE_RUNE stack reaches the
 * Minecraft instance only when world.m_5776_ is true, so each call does different work depending
 * on that flag.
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

public class ActivateFireElementProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
    	// A missing capability falls back to a fresh PlayerVariables, so the IsRace test then
    	// reads that default instead of failing.
    	if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.1
    		     || (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 7) {
			// The effect lasts 1000000 ticks at amplifier 0, and the two true flags fill the
			// ambient and visible arguments of MobEffectInstance.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get(), 1000000, 0, true, true));
			if (world.m_5776_())
				Minecraft.m_91087_().f_91063_.m_109113_(new ItemStack(CreracesModItems.FIRE_RUNE.get()));
			// These removals are not gated on m_5776_ and come after the fire effect is added, so
			// fire is left as the only one of the four element effects.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get());
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get());
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get());
			// IsRace is read again here, and only 7 gets the extra elementalist changes, after the
			// other elements have been cleared.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 7)
				ElementalistElementalChangesProcedure.execute(entity);
			// The text is assembled from § codes and character literals around the rune name.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("The §" + '\u0034' + "Ignis §" + 'f' + "rune is now active!"), (true));
		}
	}
}
