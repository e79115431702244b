/*
 * Runs each tick for a tamed summon and keeps all of its state in the entity's persistent data
 * under "raceTeam", "session", "tier", "maxhealth" and "timer". First it copies the owner's
 * raceTeam onto the summon. Then, once the owner's dz value no longer matches the stored
 * "session", it removes the summon, dropping a summon essence if the summon has a tier. Finally it
 * counts ticks while the summon has a target, and on the 100th counted tick it plays a wool-break
 * sound and teleports onto that target.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class RogueOnTickProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Stays the empty stack unless the removal branch below builds an essence.
		ItemStack essence = ItemStack.f_41583_;
		// Keep the summon's team in sync with its owner's
		if ((entity instanceof TamableAnimal _toTame ? _toTame.m_269323_() : null) != null) {
			// When the owner lacks the player-variables capability, orElseGet supplies a fresh
			// PlayerVariables, so its default raceTeam is compared and copied instead.
			if (!((entity instanceof TamableAnimal _toTame ? _toTame.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam.equals(entity.getPersistentData().m_128461_("raceTeam"))) {
				entity.getPersistentData().m_128359_("raceTeam",
						(entity instanceof TamableAnimal _toTame ? _toTame.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new).raceTeam);
			}
		}
		// A summon from an older owner session drops its essence and is removed
		if ((entity instanceof TamableAnimal _toTame ? _toTame.m_269323_() : null) != null) {
			// The stored "session" is read as a double, and a summon with no stored value reads 0,
			// so it is removed as soon as the owner's dz differs from 0.
			if ((entity instanceof TamableAnimal _toTame ? _toTame.m_269323_() : null).getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new).dz != entity.getPersistentData().m_128459_("session")) {
				if (entity.m_6084_()) {
					// Only summons with a positive tier leave an essence; a tier of 0 or a missing
					// tier just removes the summon.
					if (entity.getPersistentData().m_128459_("tier") > 0) {
						essence = new ItemStack(CreracesModItems.ESSENCE_SUMMON.get()).m_41777_();
						// Type 3, the summon's maxhealth and its tier are written into the
						// essence's tag, so the dropped item carries the summon's stats.
						essence.m_41784_().m_128347_("type", 3);
						essence.m_41784_().m_128347_("maxhealth", entity.getPersistentData().m_128459_("maxhealth"));
						essence.m_41784_().m_128347_("tier", entity.getPersistentData().m_128459_("tier"));
						{
							// The drop is spawned only on a server level; on any other accessor
							// the summon is still removed.
							if (world instanceof ServerLevel _level) {
								ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), essence);
								entityToSpawn.m_32010_(10);
								entityToSpawn.m_149678_();
								_level.m_7967_(entityToSpawn);
							}
						}
					}
					entity.m_6074_();
				}
			}
		}
		// Every 100 ticks with a target, teleport onto the target
		if ((entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null) != null) {
			// The timer advances only on ticks with a target, so 100 means 100 targeted ticks, not
			// 100 ticks of real time.
			entity.getPersistentData().m_128347_("timer", entity.getPersistentData().m_128459_("timer") + 1);
		}
		// Reached even without a target: a timer already at 100 or more is then reset to 0 without
		// teleporting.
		if (entity.getPersistentData().m_128459_("timer") >= 100) {
			if ((entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null) != null) {
				if ((entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null).m_6084_()) {
					if (world instanceof Level _level) {
						// On the server the sound is broadcast at the summon's position before the
						// jump; on the client it is played locally.
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.wool.break"))), SoundSource.NEUTRAL, 1, 2);
						} else {
							_level.m_7785_(x, y, z, (net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.wool.break"))), SoundSource.NEUTRAL, 1, 2, false);
						}
					}
					entity.m_6021_((entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null).m_20186_(),
							(entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null).m_20189_());
					if (entity instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9774_((entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null).m_20185_(), (entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null).m_20186_(),
								(entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null).m_20189_(), entity.m_146908_(), entity.m_146909_());
				}
				// A dead target is cleared on the 100th tick, and the try only logs any failure
				// from clearing it.
				if (!(entity instanceof Mob _livEnt ? _livEnt.m_5448_() : null).m_6084_() && entity instanceof Mob) {
					try {
						((Mob) entity).m_6710_(null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Reset after every check, whether or not the teleport happened.
			entity.getPersistentData().m_128347_("timer", 0);
		}
	}
}
