/*
 * Runs the first ability for an entity whose IsRace floors to 10: it grants WILD_HUNT, plays a
 * sound and starts the A1 cooldown. Any other entity with RaceAbilityToggle at 0 and no active
 * WILD_HUNT instead has the toggle set to 1. Both paths require the toggle to be 0 first.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class LycanA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Math.floor lets a value such as 10.5 count as race 10. A missing capability is read as a
		// default PlayerVariables.
		if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).IsRace) == 10 && (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityToggle == 0) {
			// 300 ticks is 15 seconds at the standard 20 ticks per second, and amplifier 0 is the
			// lowest level. The two true flags mark the effect as ambient and visible.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.WILD_HUNT.get(), 300, 0, true, true));
			if (world instanceof Level _level) {
				// The server plays the sound to nearby players with nobody excluded, while a
				// client plays it only locally. Both use volume 4 and pitch 0.8.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.chorus_flower.grow")), SoundSource.NEUTRAL, 4, 0.8f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.chorus_flower.grow")), SoundSource.NEUTRAL, 4, 0.8f, false);
				}
			}
			// The cooldown length is the entity's MAX_A1_CD attribute value, or 0 when the entity
			// lacks that attribute.
			SetA1CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
					? _livingEntity.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
					: 0);
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityToggle == 0
				&& !((entity instanceof LivingEntity _livingEntity) && _livingEntity.m_21023_(CreracesModMobEffects.WILD_HUNT.get()))) {
			{
				// This branch also runs for entities of other races. While WILD_HUNT is active the
				// toggle stays at 0.
				double _setval = 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityToggle = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
