/*
 * Fires an ability for entities whose race code floors to 5. It sets the entity's motion from its
 * two facing angles, gives a 480-tick effect, plays a chime and then passes the entity's MAX_A2_CD
 * attribute value to SetA2CooldownProcedure as the cooldown.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class FairyA2Procedure {
	
	
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Math.floor lets every sub-code from 5.0 up to just below 6 pass, so 5.3 qualifies just
		// like 5.
		if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 5) {
			{
				// The horizontal part has magnitude 2 along the first angle: an m_146908_ value of
				// 0 gives about (0, 0, 2), and 90 gives about (-2, 0, 0). The vertical part is the
				// sine of the negated second angle.
				Vec3 _setval = new Vec3((2 * Math.sin(Math.toRadians(entity.m_146908_() + 180))), (Math.sin(Math.toRadians(0 - entity.m_146909_()))), (2 * Math.cos(Math.toRadians(entity.m_146908_()))));
				entity.m_20256_(_setval);
			}
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 480, 0, (true), (true)));
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.chime")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.chime")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Entities without the attribute pass 0 as the cooldown.
			SetA2CooldownProcedure.execute(entity, (entity instanceof LivingEntity _lvLivEnt1 && _lvLivEnt1.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())
					? _lvLivEnt1.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_()
					: 0));
		}
	}
}
