/*
 * Runs the first ability only for entities whose IsRace capability value is exactly 12.1, picking
 * the effect from the first active element in the order fire, water, earth, air. Fire and water
 * apply a 160-tick mob effect, earth rings the position with summoned dirt, and air launches the
 * entity upward. Each of these then calls SetA1CooldownProcedure with the entity's MAX_A1_CD
 * attribute value, or 0 when that attribute is missing. With no element active it only plays a
 * bass note and sends a hint, so no cooldown starts.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModGameRules;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class ElfA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Exact double comparison, so only a stored 12.1 passes and values such as 12 or 12.2 make
		// the call do nothing; without the capability a new PlayerVariables instance is read
		// instead.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.1) {
			// Only the first matching element is used, so an entity with both fire and water
			// effects takes this branch.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get()) : false)) {
				// The effect is added only when the entity's level is not client side, and lasts
				// 160 ticks at amplifier 0.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 160, 0));
				// This visual goes through the client Minecraft instance, so it runs only when the
				// world is client side.
				if (world.m_5776_())
					Minecraft.m_91087_().f_91063_.m_109113_(new ItemStack(Items.f_42613_));
				// The cooldown length is the MAX_A1_CD attribute value when the entity has that
				// attribute; non-living entities and entities without it pass 0.
				SetA1CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livEnt
						&& _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
								? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
								: 0));
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get()) : false)) {
				// Same pattern as fire, but at amplifier 2 for 160 ticks.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 160, 2));
				if (world.m_5776_())
					Minecraft.m_91087_().f_91063_.m_109113_(new ItemStack(Blocks.f_50112_));
				SetA1CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livEnt
						&& _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
								? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
								: 0));
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get()) : false)) {
				// Seventeen positions one block above the origin must all hold Blocks.f_50016_:
				// three on each side at distance 3, the four diagonals at (±2, ±2) and the origin
				// itself; any other block skips placement and cooldown.
				if ((world.m_8055_(BlockPos.m_274561_(x + 3, y + 1, z + 0))).m_60734_() == Blocks.f_50016_
						&& (world.m_8055_(BlockPos.m_274561_(x + 3, y + 1, z + 1))).m_60734_() == Blocks.f_50016_ && (world
								.m_8055_(BlockPos.m_274561_(x + 3, y + 1, z + -1)))
								.m_60734_() == Blocks.f_50016_
						&& (world.m_8055_(BlockPos.m_274561_(x + 1, y + 1, z + 3))).m_60734_() == Blocks.f_50016_
						&& (world.m_8055_(BlockPos.m_274561_(x + 0, y + 1, z + 3))).m_60734_() == Blocks.f_50016_ && (world
								.m_8055_(BlockPos.m_274561_(x + -1, y + 1, z + 3)))
								.m_60734_() == Blocks.f_50016_
						&& (world.m_8055_(BlockPos.m_274561_(x + -3, y + 1, z + 0))).m_60734_() == Blocks.f_50016_
						&& (world.m_8055_(BlockPos.m_274561_(x + -3, y + 1, z + 1))).m_60734_() == Blocks.f_50016_ && (world
								.m_8055_(BlockPos.m_274561_(x + -3, y + 1, z + -1)))
								.m_60734_() == Blocks.f_50016_
						&& (world.m_8055_(BlockPos.m_274561_(x + 1, y + 1, z + -3))).m_60734_() == Blocks.f_50016_
						&& (world.m_8055_(BlockPos.m_274561_(x + 0, y + 1, z + -3))).m_60734_() == Blocks.f_50016_ && (world
								.m_8055_(BlockPos.m_274561_(x + -1, y + 1, z + -3)))
								.m_60734_() == Blocks.f_50016_
						&& (world.m_8055_(BlockPos.m_274561_(x + -2, y + 1, z + -2))).m_60734_() == Blocks.f_50016_ && (world
								.m_8055_(BlockPos.m_274561_(x + 2, y + 1, z + 2)))
								.m_60734_() == Blocks.f_50016_
						&& (world.m_8055_(BlockPos.m_274561_(x + -2, y + 1, z + 2))).m_60734_() == Blocks.f_50016_ && (world
								.m_8055_(BlockPos.m_274561_(x + 2, y + 1, z + -2)))
								.m_60734_() == Blocks.f_50016_
						&& (world.m_8055_(BlockPos.m_274561_(x + 0, y + 1, z + 0))).m_60734_() == Blocks.f_50016_) {
					// The RACEGRIEFING game rule decides whether blocks are placed; when it is off
					// the player is told so, yet the cooldown call below still runs because it
					// sits outside this if.
					if (world.m_6106_().m_5470_().m_46207_(CreracesModGameRules.RACEGRIEFING)) {
						// Places sixteen SUMMONED_DIRT blocks at the checked offsets except the
						// origin, leaving the centre open; flag 3 notifies neighbours and clients.
						world.m_7731_(BlockPos.m_274561_(x + 3, y + 1, z + 1), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + 3, y + 1, z + 0), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + 3, y + 1, z + -1), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + 1, y + 1, z + 3), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + 0, y + 1, z + 3), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + -1, y + 1, z + 3), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + -3, y + 1, z + 1), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + -3, y + 1, z + 0), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + -3, y + 1, z + -1), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + 1, y + 1, z + -3), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + 0, y + 1, z + -3), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + -1, y + 1, z + -3), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + -2, y + 1, z + -2), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + 2, y + 1, z + 2), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + 2, y + 1, z + -2), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
						world.m_7731_(BlockPos.m_274561_(x + -2, y + 1, z + 2), CreracesModBlocks.SUMMONED_DIRT.get().m_49966_(), 3);
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("RaceGriefing is currently set to false! Contact your server mod/admin about this issue"),
									false);
					}
					SetA1CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livEnt
							&& _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
									? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
									: 0));
				} else {
					// Reached when any checked position is occupied, so no blocks change and no
					// cooldown is set.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("There is a block in the way!"), false);
				}
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get()) : false)) {
				// On the server the sound is broadcast at the block position with a null player,
				// while on the client it plays locally at the exact coordinates.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.glass.hit")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.glass.hit")), SoundSource.NEUTRAL,
								1, 1, false);
					}
				}
				// Adds 1.6 to the vertical velocity and keeps horizontal motion, so an entity
				// falling at -0.5 ends up moving up at 1.1.
				entity.m_20256_(new Vec3(entity.m_20184_().m_7096_() + 0, entity.m_20184_().m_7098_() + 1.6, entity.m_20184_().m_7094_() + 0));
				SetA1CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livEnt
						&& _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
								? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
								: 0));
			} else {
				// No element is active, so there is only feedback and no cooldown, and the ability
				// can be retried at once.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You need to activate a Element to be able to use A1!"), false);
			}
		}
	}
}
