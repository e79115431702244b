/*
 * Spends Mana to push an entity whose IsRace is 12.1 upward; any other entity gets a refusal
 * message instead. With the air element effect and more than 40 Mana it plays a glass hit sound,
 * adds 0.8 to vertical motion and takes 40 Mana. Failing that, with more than 20 Mana it adds 0.6
 * and takes 20 Mana. At 20 Mana or less nothing happens.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class AirStaffPowerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.1) {
			// Example: with the air effect and Mana 40, this test fails since 40 is not above 40,
			// so the weaker branch adds 0.6 and leaves Mana at 20.
			if (((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21023_(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get()))
					&& !((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Mana <= 40))) {
				{
					if (world instanceof Level _level) {
						// The sound call is chosen by m_5776_; a LevelAccessor that is not a Level
						// plays no sound, yet the push and Mana cost still apply.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.glass.hit")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.glass.hit")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
				// Only the vertical component changes, and 0.8 is added to the current motion
				// rather than replacing it, so a falling entity gets less net lift.
				entity.m_20256_(new Vec3(0 + entity.m_20184_().m_7096_(), 0.8 + entity.m_20184_().m_7098_(), 0 + entity.m_20184_().m_7094_()));
				{
					// Without the capability the check above read a default PlayerVariables, and
					// ifPresent then deducts nothing.
					final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Mana - 40;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Mana = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if (!((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Mana <= 20)) {
				{
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.glass.hit")), SoundSource.NEUTRAL, 1, 1);
						} else {
							_level.m_7785_(x, y, z, (net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.glass.hit")), SoundSource.NEUTRAL, 1, 1, false);
						}
					}
				}
				entity.m_20256_(new Vec3(0 + entity.m_20184_().m_7096_(), 0.6 + entity.m_20184_().m_7098_(), 0 + entity.m_20184_().m_7094_()));
				{
					final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Mana - 20;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.Mana = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		} else {
			// The refusal text is sent only when the player's level reports m_5776_ as false.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You can't seem figure out how to use it..."), (true));
		}
	}
}
