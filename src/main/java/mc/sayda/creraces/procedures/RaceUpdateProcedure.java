/*
 * Applies a player's stored race once a refresh is requested, reading the race code and flags from
 * the player-variables capability at the END phase of a player tick. The execute method first sets
 * or clears a model and a chest addon through server commands, but only when two common config
 * switches are both on. It then tests the numeric IsRace code against each race block in turn. A
 * code whose race is switched off in config is reset to 0, with HasChoosenRace cleared and
 * RaceUpdate left true; an allowed code runs its Make procedure and clears RaceUpdate. Last, it
 * copies the code into persistent data and, on a server level, sends six custom attribute values
 * to the entity through scale commands.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.DragonbornCommonConfiguration;
import mc.sayda.creraces.configuration.DwarfCommonConfiguration;
import mc.sayda.creraces.configuration.ElementalistCommonConfiguration;
import mc.sayda.creraces.configuration.ElfCommonConfiguration;
import mc.sayda.creraces.configuration.FairyCommonConfiguration;
import mc.sayda.creraces.configuration.GiantCommonConfiguration;
import mc.sayda.creraces.configuration.GoblinCommonConfiguration;
import mc.sayda.creraces.configuration.GolemCommonConfiguration;
import mc.sayda.creraces.configuration.HarpyCommonConfiguration;
import mc.sayda.creraces.configuration.KitsuneCommonConfiguration;
import mc.sayda.creraces.configuration.LycanthropeCommonConfiguration;
import mc.sayda.creraces.configuration.MermaidCommonConfiguration;
import mc.sayda.creraces.configuration.NymphCommonConfiguration;
import mc.sayda.creraces.configuration.OrcCommonConfiguration;
import mc.sayda.creraces.configuration.PixieCommonConfiguration;
import mc.sayda.creraces.configuration.RatkinCommonConfiguration;
import mc.sayda.creraces.configuration.SlimeCommonConfiguration;
import mc.sayda.creraces.configuration.TrollCommonConfiguration;
import mc.sayda.creraces.configuration.UndeadCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RaceUpdateProcedure {
	/**
	 * Forge fires PlayerTickEvent twice per tick, in the START and END phases, and this handler
	 * does not check the logical side. It acts only in END, and only while the capability's
	 * RaceUpdate flag is true. If the capability is missing, orElseGet reads a freshly built
	 * PlayerVariables, so the flag test never throws, but the result then depends on that object's
	 * default RaceUpdate value.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// A race refresh runs on the player's next tick once something has asked for it.
		if (event.phase == TickEvent.Phase.END && (event.player.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceUpdate) {
			// The player's own level and current X, Y and Z are passed, so the scale commands
			// later in execute are sourced at the player's position. The player is passed as the
			// target entity.
			execute(event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
		}
	}


    /**
     * The whole refresh runs as one ordered pass: model and addon commands, then the IsRace
     * dispatch, then the no-gravity check, the persistent-data copy and the six scale commands.
     * Callers may pass any entity, but every capability read uses orElseGet and every write uses
     * ifPresent. So on an entity without the capability the reads see default values and the
     * writes do nothing.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        // Without this guard, the first getCapability call below would throw a
        // NullPointerException, so a null entity simply ends the refresh with nothing changed.
        if (entity == null)
            return;

        // The model and addon commands run only when both GSYSTEM and RACEADDONS are true in the
        // common config. If either is false, this step is skipped and the race dispatch below runs
        // on its own.
        if ((CreracesCommonConfiguration.GSYSTEM.get() == true) && (CreracesCommonConfiguration.RACEADDONS.get() == true)) {
            // A gState of exactly 1.0 picks the set-and-equip path. Any other value, including 0,
            // 2.0 or a fraction such as 1.5, takes the else path, which unequips the chest addon
            // and clears the model.
            if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).gState == 1.0)) {
                {
                    // Each command block repeats the same guard and builds its own source from the
                    // entity. The blocks stay independent, so if one command fails, the next one
                    // still runs.
                    Entity _ent = entity;
                    // Commands are dispatched only on the server side and only when the entity can
                    // reach a server instance. On a client this block does nothing, so the model
                    // state changes only where the server runs it.
                    if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
                        // The command source is built from the entity itself, with its position,
                        // rotation, level, name and display name, at permission level 4. Because
                        // the entity is the source, the @s selector in the command text resolves
                        // to this same entity.
                        _ent.m_20194_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
                                        _ent.m_9236_().m_7654_(), _ent),
                                "twilightlib model set alex @s");
                    }
                }
                {
                    // This equip command runs after the model command in the same tick. When
                    // gState is 1.0 the model is set before the chest addon is equipped onto it.
                    Entity _ent = entity;
                    if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
                        _ent.m_20194_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
                                        _ent.m_9236_().m_7654_(), _ent),
                                "twilightlib addons equip chest @s true");
                    }
                }
            } else {
                {
                    // The reverse path unequips the chest addon first. It runs while the previous
                    // model is still in place, before the model is cleared in the next block.
                    Entity _ent = entity;
                    if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
                        _ent.m_20194_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
                                        _ent.m_9236_().m_7654_(), _ent),
                                "twilightlib addons unequip chest @s");
                    }
                }
                {
                    // The model is cleared last, so after both commands succeed the entity has no
                    // addon equipped and no custom model set.
                    Entity _ent = entity;
                    if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
                        _ent.m_20194_().m_129892_().m_230957_(
                                new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _serverLevel ? _serverLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
                                        _ent.m_9236_().m_7654_(), _ent),
                                "twilightlib model clear @s");
                    }
                }
            }
        }
        // Code 0.0 with HumanCheck true is handled as a human choice. This reads the capability
        // twice, once for each field; with the capability missing, both come from separate default
        // objects.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 0.0)
                && ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HumanCheck)) {
            // When HUMANALLOW is false, a human choice is rejected and the player is sent back to
            // the unchosen state. This uses the same three writes that every disabled race below
            // uses.
            if (CreracesCommonConfiguration.HUMANALLOW.get() == false) {
                {
                    // IsRace is written as 0 even though it already reads 0 here. This keeps the
                    // reset identical across all races. Each write calls syncPlayerVariables, so
                    // one reset calls it three times.
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    // Clearing HasChoosenRace marks the player as having no confirmed race. Other
                    // code that reads this flag sees the choice as undone.
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    // RaceUpdate is set back to true, so onPlayerTick calls execute again on the
                    // next END tick. With IsRace at 0, HumanCheck still true and HUMANALLOW still
                    // false, that call takes this same branch, so the refresh repeats every tick
                    // until one of those values changes.
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // When humans are allowed, MakeHumanProcedure runs with only the level and entity.
                // The request flag is cleared afterwards, so a later tick does not run it again.
                MakeHumanProcedure.execute(world, entity);
                {
                    // Clearing RaceUpdate after the Make call ends the refresh. The tick handler
                    // then stops calling execute until something sets the flag to true again.
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        } else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 0.0
                && !(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HumanCheck) {
            {
                // Code 0.0 with HumanCheck false counts as no race at all. Nothing is applied, and
                // only the request flag is cleared, so a refresh on an unchosen player ends right
                // away without a reset.
                final boolean _value = false;
                entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.RaceUpdate = _value;
                    capability.syncPlayerVariables(entity);
                });
            }
        }
        // Each race is tested with its own separate if statement, not an else chain. Every block
        // reads IsRace again from the capability instead of a cached copy. A block that resets the
        // code to 0 leaves every later block unmatched, because only the earlier human block tests
        // for 0.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1.0)) {
            // Code 1.0 goes to UndeadCommonConfiguration.UNDEADALLOW. A false value resets the
            // player with the same three writes as the human branch: IsRace 0, HasChoosenRace
            // false and RaceUpdate true.
            if (UndeadCommonConfiguration.UNDEADALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeUndeadProcedure takes only the level and entity. Unlike the procedures that
                // also take coordinates, it is given no position from this call.
                MakeUndeadProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 2.0 is gated by DwarfCommonConfiguration.DWARFALLOW. When it is false, the reset
        // below runs and this pass applies no race.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 2.0)) {
            if (DwarfCommonConfiguration.DWARFALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeDwarfProcedure runs before RaceUpdate is cleared. If it throws, the flag
                // stays true and the next tick retries the whole refresh.
                MakeDwarfProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Codes with a fractional part, such as 3.1, are matched with exact double equality. The
        // match works when the stored value came from the same decimal literal, but a value such
        // as 3.1000001 matches no block. Code 3.1 is gated by FIREALLOW in
        // DragonbornCommonConfiguration.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.1)) {
            if (DragonbornCommonConfiguration.FIREALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeFireDragonbornProcedure is one of four Dragonborn variants, 3.1 through 3.4.
                // Each variant has its own allow flag in DragonbornCommonConfiguration.
                MakeFireDragonbornProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 3.2 depends only on WATERALLOW. Turning off the other Dragonborn flags does not
        // reset a player stored with 3.2.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.2)) {
            if (DragonbornCommonConfiguration.WATERALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeWaterDragonbornProcedure is called with level and entity only, followed by
                // the usual clearing of the request flag.
                MakeWaterDragonbornProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 3.3 is gated by EARTHALLOW. A false value returns the player to the unchosen state
        // with a fresh refresh queued for the next tick.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.3)) {
            if (DragonbornCommonConfiguration.EARTHALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeEarthDragonbornProcedure applies this variant. Clearing RaceUpdate
                // afterwards keeps it from being applied again on the next tick.
                MakeEarthDragonbornProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 3.4 is the last Dragonborn variant and is gated by AIRALLOW. Whole-number codes
        // such as 3.0 match none of the Dragonborn blocks.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.4)) {
            if (DragonbornCommonConfiguration.AIRALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeAirDragonbornProcedure runs, then RaceUpdate is cleared, just as in the
                // other allowed branches.
                MakeAirDragonbornProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 4.0 is gated by HarpyCommonConfiguration.HARPYALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 4.0)) {
            if (HarpyCommonConfiguration.HARPYALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeHarpyProcedure is one of the procedures that also receives the x, y and z
                // passed into execute. From onPlayerTick these are the player's own coordinates.
                MakeHarpyProcedure.execute(world, x, y, z, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // The plain fairy code 5.0 is rejected only when all six fairy allow flags are false. If
        // even one subtype is allowed, for example only WINTERFAIRYALLOW is true, a player stored
        // with 5.0 still gets MakeFairyProcedure.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.0)) {
            if (FairyCommonConfiguration.LIGHTFAIRYALLOW.get() == false && FairyCommonConfiguration.DARKFAIRYALLOW.get() == false
                    && FairyCommonConfiguration.SPRINGFAIRYALLOW.get() == false && FairyCommonConfiguration.SUMMERFAIRYALLOW.get() == false
                    && FairyCommonConfiguration.AUTUMNFAIRYALLOW.get() == false && FairyCommonConfiguration.WINTERFAIRYALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeFairyProcedure is called with level and entity only, unlike the subtype
                // procedures below, which also take coordinates.
                MakeFairyProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Codes 5.1 to 5.6 are fairy subtypes, each gated by one flag. Code 5.1 uses
        // LIGHTFAIRYALLOW alone.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.1)) {
            if (FairyCommonConfiguration.LIGHTFAIRYALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // A 5.1 code calls MakeDayFairyProcedure, although its allow flag is named
                // LIGHTFAIRYALLOW. The code ties these two names together, so they must stay
                // paired when either one is changed.
                MakeDayFairyProcedure.execute(world, x, y, z, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 5.2 is gated by DARKFAIRYALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.2)) {
            if (FairyCommonConfiguration.DARKFAIRYALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // A 5.2 code calls MakeNightFairyProcedure with position arguments, pairing the
                // DARK flag with the Night procedure.
                MakeNightFairyProcedure.execute(world, x, y, z, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 5.3 is gated by SPRINGFAIRYALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.3)) {
            if (FairyCommonConfiguration.SPRINGFAIRYALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeSpringFairyProcedure receives the level, the coordinates and the entity.
                MakeSpringFairyProcedure.execute(world, x, y, z, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 5.4 is gated by SUMMERFAIRYALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.4)) {
            if (FairyCommonConfiguration.SUMMERFAIRYALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeSummerFairyProcedure runs, and the request flag is cleared in the block
                // after it.
                MakeSummerFairyProcedure.execute(world, x, y, z, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 5.5 is gated by AUTUMNFAIRYALLOW. It is also one of the codes that the Math.round
        // check near the end rounds up to 6.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.5)) {
            if (FairyCommonConfiguration.AUTUMNFAIRYALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeAutumnFairyProcedure receives the level, the coordinates and the entity.
                MakeAutumnFairyProcedure.execute(world, x, y, z, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 5.6 is gated by WINTERFAIRYALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.6)) {
            if (FairyCommonConfiguration.WINTERFAIRYALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeWinterFairyProcedure is the last fairy subtype call. The request flag is
                // cleared after it.
                MakeWinterFairyProcedure.execute(world, x, y, z, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 6.0 is gated by MermaidCommonConfiguration.MERMAIDALLOW. It is also the code that
        // keeps no-gravity in the check at the end of execute.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 6.0)) {
            if (MermaidCommonConfiguration.MERMAIDALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeMermaidProcedure receives the coordinates as well as the level and entity.
                MakeMermaidProcedure.execute(world, x, y, z, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 6.6 is gated by the same MERMAIDALLOW flag as 6.0, so turning that one flag off
        // resets players stored with either code.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 6.6)) {
            if (MermaidCommonConfiguration.MERMAIDALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // Code 6.6 calls MakeAxolotlProcedure with level and entity only. Because
                // Math.round(6.6) is 7, the check at the end clears no-gravity for this code.
                MakeAxolotlProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 7.0 is gated by ElementalistCommonConfiguration.ELEMENTALISTALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 7.0)) {
            if (ElementalistCommonConfiguration.ELEMENTALISTALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeElementalistProcedure runs with level and entity, and the request flag is
                // cleared afterwards.
                MakeElementalistProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 8.0 is gated by GolemCommonConfiguration.GOLEMALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 8.0)) {
            if (GolemCommonConfiguration.GOLEMALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // The Golem branch is the only one that runs two procedures. MakeGolemProcedure
                // goes first and GolemAttributesProcedure second.
                MakeGolemProcedure.execute(world, entity);
                // GolemAttributesProcedure takes only the entity. It runs after MakeGolemProcedure
                // and before RaceUpdate is cleared, so both complete within the same refresh.
                GolemAttributesProcedure.execute(entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Codes 9.1 to 9.4 are nymph variants, each gated by its own flag in
        // NymphCommonConfiguration. Code 9.1 uses OREADALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.1)) {
            if (NymphCommonConfiguration.OREADALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeOreadProcedure is called with level and entity only.
                MakeOreadProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 9.2 is gated by NAIADALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.2)) {
            if (NymphCommonConfiguration.NAIADALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeNaiadProcedure runs, followed by the clearing of RaceUpdate.
                MakeNaiadProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 9.3 is gated by DRYADALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.3)) {
            if (NymphCommonConfiguration.DRYADALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeDryadProcedure is called with level and entity only.
                MakeDryadProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 9.4 is gated by AURAIALLOW and is the last nymph variant. A whole-number 9.0
        // matches none of these blocks.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.4)) {
            if (NymphCommonConfiguration.AURAIALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeAuraiProcedure runs, then RaceUpdate is cleared.
                MakeAuraiProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 10.0 is gated by LycanthropeCommonConfiguration.LYCANALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 10.0)) {
            if (LycanthropeCommonConfiguration.LYCANALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeLycanProcedure is called with level and entity.
                MakeLycanProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 11.0 is gated by GiantCommonConfiguration.GIANTALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 11.0)) {
            if (GiantCommonConfiguration.GIANTALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeGiantProcedure receives the coordinates as well as the level and entity.
                MakeGiantProcedure.execute(world, x, y, z, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Codes 12.1 and 12.2 share ElfCommonConfiguration but have separate flags. Code 12.1 uses
        // ELFALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.1)) {
            if (ElfCommonConfiguration.ELFALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeElfProcedure runs for 12.1 only, with level and entity.
                MakeElfProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 12.2 is gated by VELOXALLOW, so it can be allowed or refused independently of
        // ELFALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.2)) {
            if (ElfCommonConfiguration.VELOXALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeVeloxProcedure is called for code 12.2.
                MakeVeloxProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 13.0 is gated by RatkinCommonConfiguration.RATKINALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13.0)) {
            if (RatkinCommonConfiguration.RATKINALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeRatkinProcedure runs with level and entity.
                MakeRatkinProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // The pixie code is 14.1, not 14.0, so a stored 14.0 matches no block. This block is gated
        // by PixieCommonConfiguration.PIXIEALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 14.1)) {
            if (PixieCommonConfiguration.PIXIEALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakePixieProcedure receives the coordinates as well as the level and entity.
                MakePixieProcedure.execute(world, x, y, z, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 15.0 is gated by TrollCommonConfiguration.TROLLALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 15.0)) {
            if (TrollCommonConfiguration.TROLLALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeTrollProcedure runs, then RaceUpdate is cleared.
                MakeTrollProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 16.0 is gated by OrcCommonConfiguration.ORCALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 16.0)) {
            if (OrcCommonConfiguration.ORCALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeOrcProcedure is called with level and entity.
                MakeOrcProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 17.0 is gated by KitsuneCommonConfiguration.KITSUNEALLOW. No block follows for
        // 18.0, so a stored 18.0, like any other unlisted code, leaves RaceUpdate unchanged and
        // execute runs again on the next tick.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 17.0)) {
            if (KitsuneCommonConfiguration.KITSUNEALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeKitsuneProcedure runs with level and entity.
                MakeKitsuneProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 19.0 is gated by SlimeCommonConfiguration.SLIMEALLOW.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 19.0)) {
            if (SlimeCommonConfiguration.SLIMEALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                {
                    // Size is set to 1 before MakeSlimeProcedure runs, so the procedure always
                    // starts from a size of 1, whatever value an earlier slime application left
                    // behind.
                    final double _value = 1;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.Size = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                // MakeSlimeProcedure runs only after the Size write above has been synced.
                MakeSlimeProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // Code 20.0 is gated by GoblinCommonConfiguration.GOBLINALLOW and is the last race block.
        if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 20.0)) {
            if (GoblinCommonConfiguration.GOBLINALLOW.get() == false) {
                {
                    final double _value = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.IsRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.HasChoosenRace = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
                {
                    final boolean _value = true;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else {
                // MakeGoblinProcedure runs, and the request flag is cleared after it.
                MakeGoblinProcedure.execute(world, entity);
                {
                    final boolean _value = false;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.RaceUpdate = _value;
                        capability.syncPlayerVariables(entity);
                    });
                }
            }
        }
        // No-gravity is turned off unless the race code rounds to 6. Math.round rounds halves up,
        // so 6.0 gives 6 and keeps no-gravity. But 5.5 and 5.6 also give 6 and keep it, while 6.6
        // gives 7 and loses it.
        if (entity.m_20068_()
                && Math.round(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace) != 6) {
            // Only entities that currently have no-gravity are changed. Any entity whose code
            // rounds to 6 keeps the flag as it was.
            entity.m_20242_(false);
        }
        // The final IsRace is copied into the entity's persistent data under the key isRace, after
        // all resets. A refused race is therefore stored as 0 there, not as the refused code.
        entity.getPersistentData().m_128347_("isRace", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace);
        {
            // The scale commands are built only when the world is a ServerLevel. On a client-side
            // call they are skipped, so the attribute values are sent by the server alone.
            if (world instanceof ServerLevel _level) {
                // This source has no entity and an empty name, permission level 4 and suppressed
                // output, so the command sends no feedback to chat. The target is given as the
                // entity's UUID string instead of @s. For a living entity with HEIGHT at 1.5, the
                // text is scale set pehkui:height 1.5 followed by that UUID.
                _level.m_7654_().m_129892_().m_230957_(
                        new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                        "scale set pehkui:height "
                                + (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.HEIGHT.get())
                                ? ((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22135_()
                                : 0)
                                + " " + entity.m_20149_());
            }
        }
        {
            // The fallback 0 shares a conditional with a double value, so it is promoted and
            // printed as 0.0. An entity that is not living, or that lacks the WIDTH attribute,
            // gets pehkui:width 0.0.
            if (world instanceof ServerLevel _level) {
                _level.m_7654_().m_129892_().m_230957_(
                        new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                        "scale set pehkui:width "
                                + (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.WIDTH.get())
                                ? ((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22135_()
                                : 0)
                                + " " + entity.m_20149_());
            }
        }
        {
            // The DEFENSE value is read after all race branches, so the value sent is whatever the
            // attribute holds at the end of this refresh.
            if (world instanceof ServerLevel _level) {
                _level.m_7654_().m_129892_().m_230957_(
                        new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                        "scale set pehkui:defense "
                                + (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.DEFENSE.get())
                                ? ((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get()).m_22135_()
                                : 0)
                                + " " + entity.m_20149_());
            }
        }
        {
            // MINING_SPEED goes to the mining_speed scale with the same source, fallback and UUID
            // target as the other five commands.
            if (world instanceof ServerLevel _level) {
                _level.m_7654_().m_129892_().m_230957_(
                        new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                        "scale set pehkui:mining_speed "
                                + (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.MINING_SPEED.get())
                                ? ((LivingEntity) entity).m_21051_(CreracesModAttributes.MINING_SPEED.get()).m_22135_()
                                : 0)
                                + " " + entity.m_20149_());
            }
        }
        {
            // JUMP_HEIGHT is sent to the jump_height scale. Each command checks for its own
            // attribute, so one missing attribute yields 0.0 for that scale only.
            if (world instanceof ServerLevel _level) {
                _level.m_7654_().m_129892_().m_230957_(
                        new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                        "scale set pehkui:jump_height "
                                + (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.JUMP_HEIGHT.get())
                                ? ((LivingEntity) entity).m_21051_(CreracesModAttributes.JUMP_HEIGHT.get()).m_22135_()
                                : 0)
                                + " " + entity.m_20149_());
            }
        }
        {
            // The FALL_SPEED attribute is sent to the scale named falling, so the attribute and
            // scale names differ here. This is the last of the six commands, and the method ends
            // after it.
            if (world instanceof ServerLevel _level) {
                _level.m_7654_().m_129892_().m_230957_(
                        new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
                        "scale set pehkui:falling "
                                + (entity instanceof LivingEntity && ((LivingEntity) entity).m_21204_().m_22171_(CreracesModAttributes.FALL_SPEED.get())
                                ? ((LivingEntity) entity).m_21051_(CreracesModAttributes.FALL_SPEED.get()).m_22135_()
                                : 0)
                                + " " + entity.m_20149_());
            }
        }
    }
}
