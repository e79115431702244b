/*
 * Blesses the entity and its surroundings when its Faction value is above 0, or when it is a
 * TamableAnimal that passes the m_21824_ check. It gives two hidden 10-tick effects to the entity
 * itself, then runs two server commands that spread regeneration nearby.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FairyBlessingActiveProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Faction > 0 || (entity instanceof TamableAnimal _tamIsTame && _tamIsTame.m_21824_())) {
			// With only 10 ticks of duration, these effects lapse within half a second unless this
			// method runs again.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 10, 0, (false), (false)));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 10, 0, (false), (false)));
			{
				Entity ent = entity;
				// Commands need a server, so this runs only when m_20194_ is non-null and the
				// level's m_5776_ check is false. The source stack uses permission level 4 and the
				// entity's position, rotation and name, so ~ coordinates and distance selectors
				// are measured from the entity.
				if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
					ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, ent.m_20182_(), ent.m_20155_(), ent.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
							ent.m_7755_().getString(), ent.m_5446_(), ent.m_9236_().m_7654_(), ent),
							"summon area_effect_cloud ~ ~0.1 ~ {Particle:bubble_pop,Radius:2f,Duration:1,Potion:\"minecraft:regeneration\"}");
				}
			}
			{
				Entity ent = entity;
				if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
					// Regeneration for 5 seconds at amplifier 0, with particles hidden, goes to
					// every entity within 2.6 blocks, the source entity included.
					ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, ent.m_20182_(), ent.m_20155_(), ent.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
							ent.m_7755_().getString(), ent.m_5446_(), ent.m_9236_().m_7654_(), ent), "effect give @e[distance=..2.6] minecraft:regeneration 5 0 true");
				}
			}
		}
	}
}
