/*
 * Launches the casting entity along its facing: it plays the creraces:wings_short sound, replaces
 * the entity's vector with one built from its two rotation angles, then starts the first ability
 * cooldown. The horizontal parts scale with the AP stat in the entity's player variables.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class AuraiA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof Level _level) {
			// The level check picks which of the two sound calls runs; both use the same sound id
			// and the PLAYERS source with 1 and 1.
			if (!_level.m_5776_())
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
						(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:wings_short")), SoundSource.PLAYERS, 1,
						1);
			else
				_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:wings_short")),
						SoundSource.PLAYERS, 1, 1, false);
		}
		// Horizontal parts are multiplied by 1 + AP * 0.01, so AP 50 gives 1.5 times and AP 0
		// leaves 1; the vertical part, sin of the negated second angle, is not scaled. Note
		// sin(angle + 180) equals -sin(angle).
		entity.m_20256_(new Vec3(
				Math.sin(Math.toRadians((entity.m_146908_() + 180))) * (1 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.01),
				Math.sin(Math.toRadians(0 - entity.m_146909_())),
				Math.cos(Math.toRadians(entity.m_146908_())) * (1 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.01)));
		// The cooldown comes from the MAX_A1_CD attribute value; a non-living entity or one
		// without that attribute gets 0.
		SetA1CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livingEntity4
				&& _livingEntity4.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A1_CD.get()))
						? _livingEntity4.m_21051_((Attribute) CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
						: 0);
	}
}
