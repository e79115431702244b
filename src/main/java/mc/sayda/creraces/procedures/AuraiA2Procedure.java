/*
 * Summons a tornado entity at the caster's block position on a server level, tied to the caster,
 * then starts the second ability cooldown. The summoned entity gets a random angle, the caster as
 * owner where that applies, and persistent tags that other code can read.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class AuraiA2Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (world instanceof ServerLevel _level) {
			// The spawn call can return null, which skips all setup and adding the entity, but not
			// the cooldown below.
			Entity entityinstance = ((EntityType<?>) CreracesModEntities.TORNADO.get()).m_262451_(_level, null, null,
					BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), MobSpawnType.MOB_SUMMONED, false, false);
			if (entityinstance != null) {
				// A random float times 360 gives the tornado a random angle.
				entityinstance.m_146922_(world.m_213780_().m_188501_() * 360);
				// Ownership is set only when the tornado is a TamableAnimal and the caster is a
				// Player.
				if (entityinstance instanceof TamableAnimal _toTame && entity instanceof Player _owner)
					_toTame.m_21828_(_owner);
				// raceTeam copies the caster's team string onto the tornado; existed starts at 0.
				entityinstance.getPersistentData().m_128359_("raceTeam",
						(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
				entityinstance.getPersistentData().m_128347_("existed", 0);
				entityinstance.m_20331_(true);
				_level.m_7967_(entityinstance);
			}
		}
		// Runs on every call, even off the server or when spawning failed; MAX_A2_CD gives the
		// value, or 0 when it is absent.
		SetA2CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livingEntity4
				&& _livingEntity4.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A2_CD.get()))
						? _livingEntity4.m_21051_((Attribute) CreracesModAttributes.MAX_A2_CD.get()).m_22135_()
						: 0);
	}
}
