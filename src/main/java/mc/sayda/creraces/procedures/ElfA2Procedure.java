/*
 * Cycles the active element by rune for entities whose IsRace value is exactly 12.1 or 7. With
 * none of fire, water or earth active, the fire rune starts fire; fire then leads to water, water
 * to earth and earth to air. Each step hands off to the matching Activate*ElementProcedure. Each
 * step needs the next element's rune somewhere in the player's inventory, which
 * hasEntityInInventory checks. When no step applies, a bass note plays and a status message is
 * sent.
 */
package mc.sayda.creraces.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class ElfA2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// IsRace is compared exactly, so only 12.1 or 7 continue.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.1
				|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 7) {
			if (hasEntityInInventory(entity, new ItemStack(CreracesModItems.FIRE_RUNE.get()))
					&& !((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get()) : false)
							|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get()) : false)
							|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get()) : false))
					&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get()) : false)
							|| !(entity instanceof LivingEntity _livEnt2
									? _livEnt2.m_21023_(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get())
									: false))) {
				// Needs the fire rune and no fire, water or earth effect, while the air clause is
				// true either way, so an entity with only air active lands here and wraps back to
				// fire.
				ActivateFireElementProcedure.execute(world, entity);
			} else if (hasEntityInInventory(entity, new ItemStack(CreracesModItems.WATER_RUNE.get()))
					&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get()) : false)
					&& !((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get()) : false)
							|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get()) : false)
							|| (entity instanceof LivingEntity _livEnt2
									? _livEnt2.m_21023_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get())
									: false))) {
				// Reached with the water rune held, fire active, and neither water nor earth
				// active.
				ActivateWaterElementProcedure.execute(world, entity);
			} else if (hasEntityInInventory(entity, new ItemStack(CreracesModItems.EARTH_RUNE.get()))
					&& (!(entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get()) : false)
							&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get()) : false)
							&& !((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get()) : false)
									|| (entity instanceof LivingEntity _livEnt2
											? _livEnt2.m_21023_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get())
											: false)))) {
				// Reached with the earth rune held, water active, and neither fire nor earth
				// active.
				ActivateEarthElementProcedure.execute(world, entity);
			} else if (hasEntityInInventory(entity, new ItemStack(CreracesModItems.AIR_RUNE.get()))
					&& (!(entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get()) : false)
							&& (!(entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get()) : false)
									&& (entity instanceof LivingEntity _livEnt
											? _livEnt.m_21023_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get())
											: false)
									&& !(entity instanceof LivingEntity _livEnt2
											? _livEnt2.m_21023_(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get())
											: false)))) {
				// Reached with the air rune held, earth active, and fire, water and air all off;
				// with earth active but no air rune, control falls through to the bass note.
				ActivateAirElementProcedure.execute(world, entity);
			} else {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// The true flag shows the text as an overlay instead of a chat line.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You need to have all 4 elemental runes in your inventory to be able to quick select them!"),
							true);
			}
		}
	}

	/**
	 * Scans the player's three inventory stack lists and returns true at the first non-empty stack
	 * that ItemStack.m_41656_ matches with the given stack; non-players give false.
	 */
	private static boolean hasEntityInInventory(Entity _ent, ItemStack stack) {
		if (_ent instanceof Player _player) {
			Inventory inv = _player.m_150109_();
			for (List<ItemStack> list : ImmutableList.of(inv.f_35974_, inv.f_35975_, inv.f_35976_))
				for (ItemStack itemstack : list)
					if (!itemstack.m_41619_() && ItemStack.m_41656_(itemstack, stack))
						return true;
		}
		return false;
	}
}
