/*
 * For an entity whose IsRace is 16, this plays the creraces:heal sound at the given coordinates.
 * It then passes m_21153_ the value m_21223_ plus 1 plus a tenth of Rage, spends all Rage, and
 * starts the A2 cooldown from the MAX_A2_CD attribute. An entity with any other IsRace is left
 * untouched.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class OrcA2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// When the capability is absent, orElse reads a fresh PlayerVariables, so the check then
		// rests on that object's default IsRace.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CreracesModVariables.PlayerVariables())).IsRace == 16) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:heal")),
							SoundSource.NEUTRAL, 0.5f, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:heal")),
							SoundSource.NEUTRAL, 0.5f, 1, false);
				}
			}
			// Rage is read here before the reset below clears it; swapping the two steps would
			// drop the bonus. Example: m_21223_ 10 and Rage 30 give 10 + 1 + 3 = 14.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_((float) (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 1)
						+ ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CreracesModVariables.PlayerVariables())).Rage * 0.1)));
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Rage = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// An entity that is not a LivingEntity, or lacks the MAX_A2_CD attribute, gets a
			// cooldown of 0.
			SetA2CooldownProcedure.execute(entity, entity instanceof LivingEntity _livingEntity19 && _livingEntity19.m_21204_()
					.m_22171_(CreracesModAttributes.MAX_A2_CD.get())
							? _livingEntity19.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_()
							: 0);
		}
	}
}
