/*
 * Runs one use of a four-charge area attack: it plays an anvil sound, hurts and slows nearby
 * enemies, spawns a smoke cloud and reports the charge count. It then either advances the charge
 * counter or resets it and starts the cooldown. The counter (RaceAbilityKeep) and Grit live in the
 * player variables capability. Grit raises the damage and is cleared together with the counter on
 * the fourth use.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class GiantA2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String type = "";
		// particle NBT syntax differs when running under NeoForge
		if (ModList.get().isLoaded("neoforge")) {
			type = "{type:smoke}";
		} else {
			type = "smoke";
		}
		// With a null player argument the server branch plays the sound for nearby players, while
		// the client branch plays it only locally.
		if (world instanceof Level _level) {
			if (!_level.m_5776_()) {
				_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.anvil.hit")), SoundSource.PLAYERS, 1, 1);
			} else {
				_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.anvil.hit")), SoundSource.PLAYERS, 1, 1, false);
			}
		}
		{
			// damage and slow every enemy within 3.5 blocks, nearest first
			Vec3 _center = new Vec3(x, y, z);
			// The box is the center inflated by 3.5 on each axis, so it is a 7-block cube, not a
			// sphere. Sorting by squared distance only fixes the order of hits. The predicate
			// accepts every entity, including the user, so the enemy check below does all the
			// filtering.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.5), e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if ((RaceTeamEnemyReturnProcedure.execute(entity, entityiterator))) {
					// Damage is 2 plus 4% of Grit; for example, Grit 50 gives 2 + 2 = 4, with the
					// user as the causing entity. Without the capability, a fresh default
					// PlayerVariables is read.
					entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268671_), entity), (float) (2 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Grit * 0.04));
					// The effect lasts 10 ticks at amplifier 14, ambient and visible, and is
					// applied only on the server.
					if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 14, true, true));
				}
			}
		}
		// The summon runs at the user's position with permission level 4 and no output. The
		// particle string chosen above is spliced into the cloud's NBT.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_()
					.m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(),
									null).m_81324_(),
							"summon area_effect_cloud ~ ~0.1 ~ {Particle:" + type + ",Radius:5,Duration:5}");
		// The counter still holds its value from before this use, so 0 shows 1/4 and 3 shows 4/4.
		// The true flag sends the text to the action bar.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_(("Charges used: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep + 1) + "/4")), true);
		// after the fourth charge reset charges and grit and start the cooldown
		if (!((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep < 3)) {
			{
				// Writes go through ifPresent, so an entity without the capability keeps nothing
				// while reads fall back to defaults. Each write calls syncPlayerVariables.
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityKeep = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Grit = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The cooldown length is the user's MAX_A2_CD attribute value, or 0 when the entity is
			// not living or lacks that attribute.
			SetA2CooldownProcedure.execute(entity,
					entity instanceof LivingEntity _livEnt4 && _livEnt4.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())
							? _livEnt4.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_()
							: 0);
		} else {
			{
				// Values 0 to 2 become 1 to 3 here. The fourth call sees 3 and takes the reset
				// branch instead.
				double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep + 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityKeep = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
