/*
 * Applies goblin rules to entities whose race value is exactly 20. Each call keeps a long-lived
 * hidden effect active. Under open sky in daytime, it also applies a short effect when the head
 * slot is empty, no sun protection is active, the player ability flag f_35937_ is off, and that
 * short effect is not already present.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class IfGoblinProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 20) {
			if (entity instanceof LivingEntity _entity)
				if (!_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1000000, 0, (boolean) false, (boolean) false));
			// Under open sky by day with nothing on the head and no protection
			if (world.m_46861_(BlockPos.m_274561_(Math.floor(x), y, Math.floor(z)))
					&& (!(entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.SUN_PROTECTION.get()) : false))
					&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_6844_(EquipmentSlot.HEAD) : ItemStack.f_41583_).m_41720_() == Blocks.f_50016_.m_5456_()
							&& world instanceof Level _level && _level.m_46461_() && !((entity instanceof Player _plr ? _plr.m_150110_().f_35937_ : false))
							&& !(entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(MobEffects.f_19613_) : false))) {
				// The 10-tick effect runs out quickly, and the absence check above means it is
				// applied again only after it has expired.
				if (!world.m_5776_()) {
					if (entity instanceof LivingEntity _entity)
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 10, 0, (boolean) false, (boolean) false));
				}
			}
		}
	}
}
