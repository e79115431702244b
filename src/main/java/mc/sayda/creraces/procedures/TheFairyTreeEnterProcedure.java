/*
 * Reacts when a player arrives in the creraces:pocket_dimension and, depending on the player's
 * IsRace capability value, builds and fills parts of that dimension. Race 5 is put in adventure
 * mode, moved to a fixed spot, and surrounded by eight fairy tree templates and six orb blocks.
 * Race 9.3 gets a dryad box placed once at its stored px/py/pz. Race 17 either runs a timed arena
 * trial or builds the kitsune area. Later steps are chained through nested
 * CreracesMod.queueServerWork calls. Each lambda captures the same world and entity and rereads
 * the capability when it runs, so values changed in between are seen by later steps.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The annotation registers this class on the Forge event bus, so the static handler below is found
 * without explicit registration.
 */
@Mod.EventBusSubscriber
public class TheFairyTreeEnterProcedure {
    /**
     * Runs when a player has changed dimension. Only arrivals whose destination key equals the
     * pocket dimension key go on to execute, which receives the entity's current level and
     * position.
     */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Entering the pocket dimension
        if (event.getTo() == ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("creraces:pocket_dimension")))
            execute(event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
    }

    /**
     * Dispatches on IsRace, and values other than 5, 9.3 and 17 do nothing. x, y and z are the
     * position captured when execute is called. They are used only when the trial hands off to
     * KitsuneA2Procedure, so that call sees the arrival position rather than the arena position.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // When the capability is missing, orElseGet supplies a fresh PlayerVariables, so the race
        // test reads that object's default IsRace instead of failing.
        if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5) {
            // Only a server player has its game mode set here; any other entity keeps its mode but
            // is still moved below.
            if (entity instanceof ServerPlayer _player)
                _player.m_143403_(GameType.ADVENTURE);
            {
                // Moves the entity to (22, 179, 16). For a server player, it also pushes that
                // position, with the current yaw and pitch, through the network connection so the
                // client agrees. The move happens before the trees are placed, all within the same
                // call.
                Entity _ent = entity;
                _ent.m_6021_(22, 179, 16);
                if (_ent instanceof ServerPlayer _serverPlayer)
                    _serverPlayer.f_8906_.m_9774_(22, 179, 16, _ent.m_146908_(), _ent.m_146909_());
            }
            // Each of the eight placements looks up a template by name and does nothing when the
            // lookup returns null. pos and pivot are the same point, rotation and mirror are NONE,
            // and flag 3 is passed. The trees sit at x 26 or -19 and z 19 or -19, each with a _b
            // part at y 145 and a _t part at y 180, 35 blocks higher.
            if (world instanceof ServerLevel _level) {
                StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "fairy_tree_se_b"));
                if (template != null)
                    template.m_230328_(_level, new BlockPos(26, 145, 19), new BlockPos(26, 145, 19), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
            }
            if (world instanceof ServerLevel _level) {
                StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "fairy_tree_se_t"));
                if (template != null)
                    template.m_230328_(_level, new BlockPos(26, 180, 19), new BlockPos(26, 180, 19), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
            }
            if (world instanceof ServerLevel _level) {
                StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "fairy_tree_ne_b"));
                if (template != null)
                    template.m_230328_(_level, new BlockPos(26, 145, -19), new BlockPos(26, 145, -19), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
            }
            if (world instanceof ServerLevel _level) {
                StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "fairy_tree_ne_t"));
                if (template != null)
                    template.m_230328_(_level, new BlockPos(26, 180, -19), new BlockPos(26, 180, -19), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
            }
            if (world instanceof ServerLevel _level) {
                StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "fairy_tree_sw_b"));
                if (template != null)
                    template.m_230328_(_level, new BlockPos(-19, 145, 19), new BlockPos(-19, 145, 19), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
            }
            if (world instanceof ServerLevel _level) {
                StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "fairy_tree_sw_t"));
                if (template != null)
                    template.m_230328_(_level, new BlockPos(-19, 180, 19), new BlockPos(-19, 180, 19), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
            }
            if (world instanceof ServerLevel _level) {
                StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "fairy_tree_nw_b"));
                if (template != null)
                    template.m_230328_(_level, new BlockPos(-19, 145, -19), new BlockPos(-19, 145, -19), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
            }
            if (world instanceof ServerLevel _level) {
                StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "fairy_tree_nw_t"));
                if (template != null)
                    template.m_230328_(_level, new BlockPos(-19, 180, -19), new BlockPos(-19, 180, -19), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
            }
            // The six orb blocks are set through the LevelAccessor directly, without the
            // ServerLevel check used for the templates, each in its default state with flag 3.
            // They come after all trees, so an orb replaces any template block at the same spot.
            world.m_7731_(new BlockPos(41, 194, 7), CreracesModBlocks.SPRING_FAIRY_ORB.get().m_49966_(), 3);
            world.m_7731_(new BlockPos(8, 193, 9), CreracesModBlocks.SUMMER_FAIRY_ORB.get().m_49966_(), 3);
            world.m_7731_(new BlockPos(30, 196, 29), CreracesModBlocks.AUTUMN_FAIRY_ORB.get().m_49966_(), 3);
            world.m_7731_(new BlockPos(10, 202, 41), CreracesModBlocks.WINTER_FAIRY_ORB.get().m_49966_(), 3);
            world.m_7731_(new BlockPos(10, 149, 12), CreracesModBlocks.NIGHT_FAIRY_ORB.get().m_49966_(), 3);
            world.m_7731_(new BlockPos(29, 212, 31), CreracesModBlocks.DAY_FAIRY_ORB.get().m_49966_(), 3);
            // Sent only on the server side; the false argument puts the text in chat rather than
            // the action bar.
            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                _player.m_5661_(Component.m_237113_("Search for Fairy Orbs to choose your talent!"), false);
        } else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.3) {
            // HasPocket guards the one-time dryad box: once it is true, later arrivals of a race
            // 9.3 player do nothing here.
            if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasPocket) {
                // The box position comes from px, py and pz as read when the queued work runs, not
                // when the player arrived.
                CreracesMod.queueServerWork(40, () -> {
                    if (world instanceof ServerLevel _level) {
                        StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "dryad_box_1"));
                        // If dryad_box_1 is not found, nothing is placed, yet the counter and
                        // HasPocket below are still updated.
                        if (template != null)
                            template.m_230328_(_level, BlockPos.m_274561_((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).px, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).py,
                                    (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).pz),
                                    BlockPos.m_274561_((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).px, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).py,
                                            (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).pz),
                                    new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
                    }
                    {
                        // TotalPockets is a map-wide counter held as a double. It is read, raised
                        // by one and written back, then syncData pushes it out; for example, 3.0
                        // becomes 4.0.
                        double _setval = CreracesModVariables.MapVariables.get(world).TotalPockets + 1;
                        CreracesModVariables.MapVariables.get(world).TotalPockets = _setval;
                        CreracesModVariables.MapVariables.get(world).syncData(world);
                    }
                    {
                        boolean _setval = true;
                        // Unlike the reads above, ifPresent writes nothing when the capability is
                        // absent, so HasPocket stays false and the box would be queued again on
                        // the next arrival.
                        entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.HasPocket = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                });
            }
        } else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 17) {
            // progressionState of 100 or more starts the trial; anything lower falls to the
            // area-building branch at the end.
            if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState >= 100) {
                // Trial run: warp to the arena, build it, then count down
                {
                    Entity _ent = entity;
                    // The warp target (-4921.5, 107, 82.5) stands directly above block (-4922,
                    // 106, 82), the block checked later to decide whether the arena is already
                    // built.
                    _ent.m_6021_(-4921.5, 107, 82.5);
                    if (_ent instanceof ServerPlayer _serverPlayer)
                        _serverPlayer.f_8906_.m_9774_(-4921.5, 107, 82.5, _ent.m_146908_(), _ent.m_146909_());
                }
                // WARP_PROTECTION lasts 1200 ticks (60 seconds) and ROOTED lasts 160 ticks, both
                // at amplifier 0 with ambient and visible set to false. The delay arguments of the
                // chain below add up to 40 + 40 + 40 + 20 + 20 = 160, the same figure as the
                // ROOTED duration.
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.WARP_PROTECTION.get(), 1200, 0, false, false));
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.ROOTED.get(), 160, 0, false, false));
                // Sent before the first delay, while ROOTED holds the player in place.
                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                    _player.m_5661_(Component.m_237113_("§c§lLoading terrain! Please stand completely still!"), false);
                CreracesMod.queueServerWork(40, () -> {
                    // If the block under the warp spot is not the marker block, the whole
                    // kitsune_arena template is placed from (-5000, -64, 0). Once that block is
                    // present, later trials skip the rebuild.
                    if (world.m_8055_(new BlockPos(-4922, 106, 82)).m_60734_() != Blocks.f_50282_) {
                        if (world instanceof ServerLevel _level) {
                            StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_arena"));
                            if (template != null)
                                template.m_230328_(_level, new BlockPos(-5000, -64, 0), new BlockPos(-5000, -64, 0), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
                        }
                    }
                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_("§c§lLoading level! Please stand completely still!"), false);
                    // Second stage: a tier layout is laid over the arena at (-4978, 66, 21), on
                    // top of the base arena placed in the first stage.
                    CreracesMod.queueServerWork(40, () -> {
                        // Only progressionState of exactly 100 or exactly 200 selects a layout. A
                        // value such as 150 or 300 places none, but the countdown below still
                        // continues.
                        if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 100) {
                            if (world instanceof ServerLevel _level) {
                                StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_arena_t4_1"));
                                if (template != null)
                                    template.m_230328_(_level, new BlockPos(-4978, 66, 21), new BlockPos(-4978, 66, 21), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
                            }
                        } else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState == 200) {
                            if (world instanceof ServerLevel _level) {
                                StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_arena_t5_1"));
                                if (template != null)
                                    template.m_230328_(_level, new BlockPos(-4978, 66, 21), new BlockPos(-4978, 66, 21), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
                            }
                        }
                        if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                            _player.m_5661_(Component.m_237113_("-"), false);
                        // Third stage: the player is moved into the arena at (-4932.5, 109, 57.5),
                        // with the same connection update as the first warp.
                        CreracesMod.queueServerWork(40, () -> {
                            {
                                Entity _ent = entity;
                                _ent.m_6021_(-4932.5, 109, 57.5);
                                if (_ent instanceof ServerPlayer _serverPlayer)
                                    _serverPlayer.f_8906_.m_9774_(-4932.5, 109, 57.5, _ent.m_146908_(), _ent.m_146909_());
                            }
                            // KitsuneA2Procedure runs unless RaceAbilityKeep is exactly 1. It
                            // receives the x, y and z captured on arrival, not the arena
                            // coordinates.
                            if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep != 1) {
                                KitsuneA2Procedure.execute(world, x, y, z, entity);
                            }
                            if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                _player.m_5661_(Component.m_237113_("§c§lReady?"), false);
                            // Ready, Set and Go are spaced by delay arguments of 20 each. The
                            // section-sign codes make them bold and red, yellow and green in turn.
                            CreracesMod.queueServerWork(20, () -> {
                                if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                    _player.m_5661_(Component.m_237113_("§e§lSet."), false);
                                CreracesMod.queueServerWork(20, () -> {
                                    if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
                                        _player.m_5661_(Component.m_237113_("§a§lGo!"), false);
                                    // The CHALLENGE_TIMER effect starts together with Go! and
                                    // lasts 600 ticks, which is 30 seconds.
                                    if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                                        _entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CHALLENGE_TIMER.get(), 600, 0, false, false));
                                });
                            });
                        });
                    });
                });
            } else {
                // Below-100 progression: after a delay argument of 40, the kitsune area is built
                // around (-10000, 100, 0).
                CreracesMod.queueServerWork(40, () -> {
                    // Build the kitsune area only if its marker block is not there yet
                    if (world.m_8055_(new BlockPos(-9985, 104, 14)).m_60734_() != Blocks.f_50472_) {
                        // The marker checked above at (-9985, 104, 14) is offset by (15, 4, 14)
                        // from the kitsune_main origin.
                        if (world instanceof ServerLevel _level) {
                            StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_main"));
                            if (template != null)
                                template.m_230328_(_level, new BlockPos(-10000, 100, 0), new BlockPos(-10000, 100, 0), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
                        }
                        // kitsune_path is the only template here placed with a rotation,
                        // CLOCKWISE_180, at (-9970, 100, 0), 30 blocks east of kitsune_main.
                        if (world instanceof ServerLevel _level) {
                            StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_path"));
                            if (template != null)
                                template.m_230328_(_level, new BlockPos(-9970, 100, 0), new BlockPos(-9970, 100, 0), new StructurePlaceSettings().m_74379_(Rotation.CLOCKWISE_180).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
                        }
                        // Two gate pairs are placed: kitsune_gate_1 at x -9980 and kitsune_gate_2
                        // at x -10006, 26 apart. The first pair is at z -15, and the pair repeats
                        // 18 blocks further at z -33.
                        if (world instanceof ServerLevel _level) {
                            StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_gate_1"));
                            if (template != null)
                                template.m_230328_(_level, new BlockPos(-9980, 100, -15), new BlockPos(-9980, 100, -15), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
                        }
                        if (world instanceof ServerLevel _level) {
                            StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_gate_2"));
                            if (template != null)
                                template.m_230328_(_level, new BlockPos(-10006, 100, -15), new BlockPos(-10006, 100, -15), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
                        }
                        if (world instanceof ServerLevel _level) {
                            StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_gate_1"));
                            if (template != null)
                                template.m_230328_(_level, new BlockPos(-9980, 100, -33), new BlockPos(-9980, 100, -33), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
                        }
                        if (world instanceof ServerLevel _level) {
                            StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_gate_2"));
                            if (template != null)
                                template.m_230328_(_level, new BlockPos(-10006, 100, -33), new BlockPos(-10006, 100, -33), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
                        }
                    }
                });
            }
        }
    }
}
