/*
 * Toggles a two-step ability whose state is kept in the capability field TempValue1. When
 * TempValue1 and UltimateCooldown are both 0, it plays a bell note and arms the ability by setting
 * TempValue1 to 1. In every other state it plays a bass note, resets TempValue1 to 0, removes two
 * mob effects and starts the A4 cooldown. A first call therefore arms the ability, and the next
 * call ends it and charges the cooldown. Each write calls syncPlayerVariables so the entity's
 * other copy stays current.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class OreadA4Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Reads fall back to a fresh PlayerVariables through orElseGet, but the writes below use
		// ifPresent. An entity without the capability therefore reads its default values and gets
		// nothing stored.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue1 == 0
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown == 0) {
			if (world instanceof Level _level) {
				// On the server the sound is broadcast with a null player so everyone nearby hears
				// it; the other branch only plays it locally.
				if (!_level.m_5776_()) {
					_level.m_5594_(null,
							BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.PLAYERS, (float) 1,
							(float) 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.PLAYERS, (float) 1, (float) 1,
							false);
				}
			}
			{
				double _setval = 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.TempValue1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null,
							BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.PLAYERS, (float) 1,
							(float) 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.PLAYERS, (float) 1, (float) 1,
							false);
				}
			}
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.TempValue1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// Both effects are removed on disarm, including when the call came from a nonzero
			// cooldown rather than from the armed state.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(MobEffects.f_19606_);
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(MobEffects.f_19612_);
			// The cooldown length is the entity's MAX_A4_CD attribute value, or 0 when the entity
			// is not living or lacks that attribute.
			SetA4CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())
					? _livEnt.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22135_()
					: 0);
		}
	}
}
