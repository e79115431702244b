/*
 * Handles use of the ratling gun by a race-13 entity. While sneaking, it refills the gun from a
 * magazine in the off hand, comparing both stacks' m_41773_ values against 512. Otherwise it flips
 * the gun's "state" tag between 0 and 1 and shows an enabled or disabled notice. Other races only
 * get a failure notice, and ammunition moves only between the two stacks' values.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * For race 13: sneaking reloads from an off-hand magazine, otherwise it toggles the "state" tag
 * between 0 and 1.
 */
public class RatlingGunToggleProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		double wepdmg = 0;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
			if (entity.m_6144_()) {
				// sneaking reloads the gun from a magazine held in the off hand
				if ((entity instanceof LivingEntity _livEnt12
						? _livEnt12.m_21206_()
						: ItemStack.f_41583_).m_41720_() == CreracesModItems.RATLING_GUN_MAGAZINE.get()) {
					// wepdmg keeps the gun's value from before any change, because the gun stack
					// is rewritten below while the magazine math still needs the old number.
					wepdmg = itemstack.m_41773_();
					// If the magazine cannot cover the gun's missing rounds, its remaining rounds
					// are moved into the gun and it is set to 512.
					if (((entity instanceof LivingEntity _livEnt8
							? _livEnt8.m_21206_()
							: ItemStack.f_41583_)).m_41773_() + wepdmg >= 512) {
						// Example: gun 300 and magazine 400 sum to 700, which is at least 512, so
						// the gun becomes 300 − (512 − 400) = 188 and the magazine 512.
						itemstack.m_41721_((int) (wepdmg - (512 - (entity instanceof LivingEntity _livEnt20 ? _livEnt20.m_21206_() : ItemStack.f_41583_).m_41773_())));
						((entity instanceof LivingEntity _livEnt16 ? _livEnt16.m_21206_() : ItemStack.f_41583_))
								.m_41721_(512);
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("The Magazine is out of ammo!"), true);
					} else if (itemstack.m_41773_() > 0) {
						ItemStack _stktoremove16 = (entity instanceof LivingEntity _livEnt25 ? _livEnt25.m_21206_() : ItemStack.f_41583_);
						// Example: gun 100 and magazine 200 move the magazine to 300 via
						// m_220157_; when that call returns true, the magazine stack shrinks by
						// one and its value resets to 0.
						if (_stktoremove16.m_220157_((int) wepdmg, RandomSource.m_216327_(), null)) {
							_stktoremove16.m_41774_(1);
							_stktoremove16.m_41721_(0);
						}
						// This always leaves the gun at 0, since wepdmg equals its earlier value.
						itemstack.m_41721_((int) (itemstack.m_41773_() - wepdmg));
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:unloading")),
										SoundSource.PLAYERS, (float) 0.5, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:unloading")), SoundSource.PLAYERS, (float) 0.5, 1,
										false);
							}
						}
					} else {
						// A gun value of 0 leaves nothing to move; sneaking without a magazine in
						// the off hand does nothing at all.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("The Ratling Gun is fully loaded!"), true);
					}
				}
			} else if ((itemstack.m_41784_().m_128459_("state")) == 0) {
				{
					// A state read as 0 becomes 1; any other stored value, not only 1, goes to the
					// else branch and becomes 0.
					CompoundTag _tag = itemstack.m_41784_();
					_tag.m_128347_("state", 1);
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Weapon " + "\u00A7" + "aEnabled"), true);
			} else {
				{
					CompoundTag _tag = itemstack.m_41784_();
					_tag.m_128347_("state", 0);
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Weapon " + "\u00A7" + "cDisabled"), true);
			}
		} else {
			// This notice is reached only for other races, and the gun's state and value stay as
			// they are.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You can't manage to get it to work..."), true);
		}
	}
}
