/*
 * Manages a store counted in RaceAbilityKeep, with an on/off flag in RaceString. When m_6144_
 * holds, it only flips RaceString between "Active" and "Deactive" and reports the new state.
 * Otherwise, if the block one below the given position is in the forge:air tag, it needs at least
 * 60 Mana and a positive RaceAbilityKeep. It then places VOLCANIC_ROCK there, uses up one stored
 * unit and 50 Mana, and starts the A3 cooldown. Each failed check ends with its own message to a
 * Player instead.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class OreadA3Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity.m_6144_()) {
			// Any RaceString other than exactly "Active" counts as off and is switched to
			// "Active".
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CreracesModVariables.PlayerVariables())).RaceString.equals("Active")) {
				{
					String _setval = "Deactive";
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceString = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Messages go only to a Player whose level has m_5776_ false; any other entity
				// toggles silently.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Cobblestone consumption is now \u00A7cDisabled"), true);
			} else {
				{
					String _setval = "Active";
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceString = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Cobblestone consumption is now \u00A7aEnabled"), true);
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y - 1, z)).m_204336_(BlockTags.create(ResourceLocation.parse("forge:air")))) {
			// The gate is 60 but the cost is 50, so Mana 60 leaves 10, while Mana 55 is refused
			// and nothing changes.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CreracesModVariables.PlayerVariables())).Mana >= 60) {
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityKeep > 0) {
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123744_, x, (y - 1), z, 20, 1.2, 1.2, 1.2, 0.1);
					if (world instanceof Level _level55) {
						if (!_level55.m_5776_()) {
							_level55.m_5594_(null, BlockPos.m_274561_(x, y - 1, z),
									ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.burn")), SoundSource.BLOCKS,
									0.2f, 1);
						} else {
							_level55.m_7785_(x, y - 1, z,
									ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.generic.burn")), SoundSource.BLOCKS,
									0.2f, 1, false);
						}
					}
					// Flag 3 is passed as is to m_7731_. The block replaced is the one that passed
					// the forge:air tag check.
					world.m_7731_(BlockPos.m_274561_(x, y - 1, z), CreracesModBlocks.VOLCANIC_ROCK.get().m_49966_(), 3);
					{
						// The count is decremented before the message reads it, so a store of 3
						// reports "2 remaining".
						double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityKeep - 1;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.RaceAbilityKeep = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						// Mana is read afresh from the capability, after the count update above
						// has synced.
						double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CreracesModVariables.PlayerVariables())).Mana - 50;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Mana = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					// Math.round turns the double count into a whole number for the message.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Volcanic Rock created ("
								+ (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityKeep))
								+ " remaining)"), true);
					// The cooldown is set only after a rock is placed; toggling and every refusal
					// leave it untouched.
					SetA3CooldownProcedure
							.execute(entity,
									entity instanceof LivingEntity _livingEntity84 && _livingEntity84.m_21204_()
											.m_22171_(CreracesModAttributes.MAX_A3_CD.get())
													? _livingEntity84.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22135_()
													: 0);
				} else if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("No cobblestone stored!"), true);
			} else if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Not enough Mana!"), true);
		} else if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("There is a block in the way!"), true);
	}
}
