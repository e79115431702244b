/*
 * Turns the crate into a goblin turret entity when it is used on a block, and runs a goblin check
 * on it while carried. On a server level the turret spawns in the block beside the clicked face
 * with a random rotation. It is tamed to the placer and gets the placer's race team in its
 * persistent data, and only then is one crate taken from the stack.
 */
package mc.sayda.creraces.item;

import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.procedures.GoblinAllowProcedure;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class GoblinTurretCrateItem extends Item {
	public GoblinTurretCrateItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		super.m_6225_(context);
		Player entity = context.m_43723_();
		// Only a server level spawns anything; on any other level the method does nothing but
		// still returns success.
		if (context.m_43725_() instanceof ServerLevel _level) {
			// The crate opens into its machine on the clicked face, owned by the player who placed it.
			Entity entityToSpawn = CreracesModEntities.GOBLIN_TURRET_1.get().m_262451_(_level, null, null, context.m_8083_().m_121945_(context.m_43719_()), MobSpawnType.MOB_SUMMONED, false, false);
			// When the entity type yields no entity, the stack keeps its crate.
			if (entityToSpawn != null) {
				// A random float in [0, 1) is scaled by 360 to get the rotation, so 0.5 faces 180
				// degrees.
				entityToSpawn.m_146922_(_level.m_213780_().m_188501_() * 360);
				if (entityToSpawn instanceof TamableAnimal _toTame && entity != null)
					_toTame.m_21828_(entity);
				// Without a player there is no owner and no team; otherwise the team falls back to
				// a new default PlayerVariables when the capability is missing.
				if (entity != null)
					entityToSpawn.getPersistentData().m_128359_("raceTeam", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
				_level.m_7967_(entityToSpawn);
				context.m_43722_().m_41774_(1);
			}
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// Every inventory tick runs the inherited behaviour and then the goblin check, for any
		// slot the crate sits in.
		super.m_6883_(itemstack, world, entity, slot, selected);
		GoblinAllowProcedure.execute(entity, itemstack);
	}
}
