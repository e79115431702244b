/*
 * Runs each call for an entity whose race value is exactly 9.3, reading and writing the
 * player-variables capability. When the vampirism option is on, it clears two infection effects
 * through server commands. It then keeps three long-lived effects active and applies three short
 * effects unless a call effect is present or the entity is in the excluded dimension. Last come
 * two crouch actions on the held item, both paid from Mana. Both actions share one mana_cost read
 * from configuration, and each Mana change writes the new value back and syncs it to the entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.NymphCommonConfiguration;
import mc.sayda.creraces.init.CreracesModEnchantments;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class IfDryadProcedure {
	/**
	 * A null entity returns before any capability read, so nothing below needs its own null check.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double mana_cost = 0;
		// A missing capability falls back to a fresh PlayerVariables, so such entities read
		// default values, and the ifPresent writes further down do nothing for them.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.3) {
			// Clear werewolf and vampire infections when the compatibility option is on
			if ((CreracesCommonConfiguration.VAMPIRISM.get())) {
				if (world instanceof ServerLevel _level) {
					// Each clear is its own command, run from the given position with permission
					// level 4 and suppressed output, and it targets the entity by its string id.
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
									.m_81324_(),
							("effect clear " + entity.m_20149_()) + " werewolves:lupus_sanguinem");
				}
				if (world instanceof ServerLevel _level) {
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
									.m_81324_(),
							("effect clear " + entity.m_20149_()) + " vampirism:sanguinare");
				}
			}
			// Reapply the permanent effects unless all three are already present
			if ((!((entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21023_(MobEffects.f_19595_))
					&& ((entity instanceof LivingEntity _livEnt6 && _livEnt6.m_21023_(CreracesModMobEffects.FRIEND_OF_THE_FOREST.get())) && (entity instanceof LivingEntity _livEnt7 && _livEnt7.m_21023_(CreracesModMobEffects.THORNS.get())))))) {
				// Each effect lasts 1000000 ticks with both boolean flags false. If any one of the
				// three is missing, all three are added again, which also refreshes the two still
				// present.
				if (entity instanceof LivingEntity _entity)
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 1000000, 0, (boolean) false, (boolean) false));
				if (entity instanceof LivingEntity _entity)
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.FRIEND_OF_THE_FOREST.get(), 1000000, 0, (boolean) false, (boolean) false));
				if (entity instanceof LivingEntity _entity)
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.THORNS.get(), 1000000, 0, (boolean) false, (boolean) false));
			}
			// This step needs the server side, no call effect, and a dimension key other than the
			// compared one. The key is matched through its string form. While those hold, each
			// call reapplies three 100-tick effects, one of them at amplifier 254.
			if ((!(entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.CALL_DRYAD.get()))
					&& !(("" + entity.m_9236_().m_46472_()).equals("ResourceKey[minecraft:dimension / creraces:pocket_dimension]")) && (world.m_5776_() == false))) {
				if (entity instanceof LivingEntity _entity)
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
				if (entity instanceof LivingEntity _entity)
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 254));
				if (entity instanceof LivingEntity _entity)
					if (!_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
			}
			// The cost is read after the effect steps and compared with >= below, so a cost of 0
			// lets both actions run even at 0 Mana.
			mana_cost = NymphCommonConfiguration.DRYADBLESSINGCOST.get();
			// Crouching with a bucket turns it into blessed water for mana
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42447_) && entity.m_6144_()) {
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Mana >= mana_cost) {
					if (entity instanceof LivingEntity _entity) {
						// The held stack is replaced by a fresh single blessed water bucket, and
						// the inventory is marked changed so the new item reaches the player.
						ItemStack _setstack = new ItemStack(CreracesModItems.BLESSED_WATER_BUCKET.get()).m_41777_();
						_setstack.m_41764_(1);
						_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
						if (_entity instanceof Player _player)
							_player.m_150109_().m_6596_();
					}
					{
						// Worked example: 50 Mana with a cost of 20 leaves 30. The blessing check
						// below re-reads Mana, so within the same call it sees the reduced value.
						double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).Mana - mana_cost);
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Mana = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					// This repeats the outer test and so always holds here. The message goes to
					// the action bar and is sent only on the server side.
					if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42447_) && entity.m_6144_()) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You do not have enough Mana for this!"), true);
					}
				}
			}
			// Crouching blesses the held item if it is not yet blessed and not blacklisted
			if ((EnchantmentHelper.m_44843_(CreracesModEnchantments.THE_DRYADS_BLESSING.get(),
					(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) == 0) && (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).Mana >= mana_cost) && entity.m_6144_())) {
				// The blessing branch runs after the bucket branch, so a just-converted bucket can
				// be blessed in the same call if the remaining Mana still covers the cost.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_().m_41472_()) {
					if (!((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)
							.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:dryad_blessing_blacklist"))))) {
						{
							// Putting the enchantment on the held stack at level 1 makes the level
							// check above non-zero on later calls, so each item is charged only
							// once.
							int _setval = 1;
							(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41663_(CreracesModEnchantments.THE_DRYADS_BLESSING.get(), _setval);
						}
						{
							double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).Mana - mana_cost);
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Mana = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
			} else {
				// This is reached whenever the blessing condition fails. The message needs an
				// unblessed item, crouching and Mana below cost, so an item rejected by the item
				// check or the blacklist while Mana suffices gets no message.
				if ((EnchantmentHelper.m_44843_(CreracesModEnchantments.THE_DRYADS_BLESSING.get(),
						(entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)) == 0) && (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).Mana < mana_cost) && entity.m_6144_())) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You do not have enough Mana for this!"), true);
				}
			}
		}
	}
}
