package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

/**
 * Elementalist A1 (race 7): summons the elemental of the active element (fire, water, earth, air,
 * tested in that order as ElfA1 does) at the caster, on the caster's race team, then starts the
 * A1 cooldown. With no element active nothing happens.
 */
public class ElementalistA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// This stays null when no element effect is active, which skips both the summon and the
		// cooldown.
		EntityType<?> elemental = null;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 7) {
			// When several elements are active at once, only the first in this order counts.
			if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get())) {
				elemental = CreracesModEntities.FIRE_ELEMENTAL.get();
			} else if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get())) {
				elemental = CreracesModEntities.WATER_ELEMENTAL.get();
			} else if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get())) {
				elemental = CreracesModEntities.EARTH_ELEMENTAL.get();
			} else if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get())) {
				elemental = CreracesModEntities.AIR_ELEMENTAL.get();
			}
			if (elemental != null) {
				if (world instanceof ServerLevel _level) {
					// The summon lands at the block holding the given coordinates. A null result
					// summons nothing, but the cooldown below still starts.
					Entity entityinstance = elemental.m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
					if (entityinstance != null) {
						// Sharing raceTeam makes the team checks treat the elemental as the caster's ally.
						entityinstance.getPersistentData().m_128359_("raceTeam",
								(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
						// The team tag is written before the entity is added to the level, so it
						// is already set on the entity's first tick.
						_level.m_7967_(entityinstance);
					}
				}
				// This is also reached on a client level, so the cooldown is set even where
				// nothing was summoned.
				SetA1CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
						? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
						: 0);
			}
		}
	}
}
