/*
 * Performs a two-stage slime jump. First comes an immediate upward boost scaled by the
 * capability's AD value, with a slime jump sound. Then a queued task launches the entity along its
 * facing direction, with a second sound. The A1 cooldown is set straight away from the MAX_A1_CD
 * attribute, without waiting for the queued launch.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class SlimeA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Horizontal velocity is kept and vertical velocity is replaced by 1 + AD * 0.005; for
		// example, AD 100 gives 1.5 and AD 0 gives 1.
		entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(),
				1 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).AD * 0.005,
				entity.m_20184_().m_7094_()));
		if (world instanceof Level _level) {
			// On the server the sound is played for nearby players with no player excluded. On the
			// client it plays locally only, so the same call works on either side.
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.slime.jump")), SoundSource.PLAYERS, 1,
						1);
			} else {
				_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.slime.jump")),
						SoundSource.PLAYERS, 1, 1, false);
			}
		}
		// After a short delay, launch the entity in the direction it is looking
		CreracesMod.queueServerWork(12, () -> {
			// The direction is read when the task runs, so turning during the delay changes it.
			// Yaw 0 and pitch 0 give (0, 0, 1). The horizontal parts are not scaled by pitch, so
			// looking straight up (pitch -90) gives (0, 1, 1).
			entity.m_20256_(new Vec3(Math.sin(Math.toRadians(entity.m_146908_() + 180)), Math.sin(Math.toRadians(0 - entity.m_146909_())),
					Math.cos(Math.toRadians(entity.m_146908_()))));
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// The sound plays at the x, y, z passed in, not where the entity is after the
					// first boost.
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.slime.jump")), SoundSource.PLAYERS, 1,
							1);
				} else {
					_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.slime.jump")),
							SoundSource.PLAYERS, 1, 1, false);
				}
			}
		});
		// An entity without the MAX_A1_CD attribute gets a cooldown of 0.
		SetA1CooldownProcedure.execute(entity, entity instanceof LivingEntity _entGetAttK
				&& _entGetAttK.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
						? _entGetAttK.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
						: 0);
	}
}
