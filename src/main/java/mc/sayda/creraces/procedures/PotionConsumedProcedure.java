/*
 * Applies the effect of one of three mod potions to the entity that consumed it. Each branch plays
 * the creraces:blessing sound and then changes one stat. A mana potion adds 100 mana, capped at
 * 500 plus three per AP. A health potion adds 4 to the living entity's value read through
 * m_21223_. An energy potion adds 80 energy, capped at 200. Mana and energy writes go through the
 * player-variables capability and are synced after every write.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionConsumedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The item is compared by identity against the registered item objects, and any other item
		// causes no sound and no stat change.
		if (itemstack.m_41720_() == CreracesModItems.MANA_POTION.get()) {
			if (world instanceof Level _level) {
				// The level's m_5776_ check picks which of the two sound calls runs. Both calls
				// use the PLAYERS category with volume 1 and pitch 1.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")), SoundSource.PLAYERS, 1, 1);
				} else {
					_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			// When the capability is absent, the read falls back to a fresh PlayerVariables and
			// ifPresent writes nothing, so the potion changes no stat.
			double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Mana + 100.0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Mana = _setval;
				capability.syncPlayerVariables(entity);
			});
			// The cap is checked after the add, so there can be two writes and two syncs. For
			// example, 450 mana with AP 10 becomes 550, which reaches 500 + 10 * 3 = 530, so it is
			// lowered to 530.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Mana >= 500.0
					+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 3) {
				double _setval1 = 500.0 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 3;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Mana = _setval1;
					capability.syncPlayerVariables(entity);
				});
			}
		} else if (itemstack.m_41720_() == CreracesModItems.HEALTH_POTION.get()) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")), SoundSource.PLAYERS, 1, 1);
				} else {
					_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			// Reads the living entity's current value through m_21223_, adds 4, and passes the sum
			// to m_21153_.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_((float) ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 4));
		} else if (itemstack.m_41720_() == CreracesModItems.ENERGY_POTION.get()) {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")), SoundSource.PLAYERS, 1, 1);
				} else {
					_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")), SoundSource.PLAYERS, 1, 1, false);
				}
			}
			double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Energy + 80.0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Energy = _setval;
				capability.syncPlayerVariables(entity);
			});
			// The energy cap is fixed and does not depend on AP. For example, 150 energy plus 80
			// is 230, which reaches 200, so it is set back to exactly 200.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Energy >= 200) {
				double _setval1 = 200;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Energy = _setval1;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
