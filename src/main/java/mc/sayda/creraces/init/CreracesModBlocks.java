/*
 * Declares the mod's blocks for the game's block registry and keeps a handle to each one for the
 * rest of the code. A single Forge DeferredRegister collects 108 named suppliers while the class
 * initializes, and no block object is built at that point. Each supplier is a no-argument
 * constructor reference that Forge runs during block registration, which happens only if REGISTRY
 * has been attached to the mod event bus. Other code reads the finished blocks through the static
 * RegistryObject fields, whose get() throws if called before registration has filled them.
 */
package mc.sayda.creraces.init;

import mc.sayda.creraces.block.AndroidWorkstationBlock;
import mc.sayda.creraces.block.AngelicSculptureBlock;
import mc.sayda.creraces.block.AutumnFairyOrbBlock;
import mc.sayda.creraces.block.BearSculptureBlock;
import mc.sayda.creraces.block.BlessedWaterBlock;
import mc.sayda.creraces.block.BlueMushroomBlock;
import mc.sayda.creraces.block.CheckpointBlock;
import mc.sayda.creraces.block.CloudBlock;
import mc.sayda.creraces.block.DarkOrbBlock;
import mc.sayda.creraces.block.DayFairyOrbBlock;
import mc.sayda.creraces.block.DryadButtonBlock;
import mc.sayda.creraces.block.DryadDoorBlock;
import mc.sayda.creraces.block.DryadExpansionPanelBlock;
import mc.sayda.creraces.block.DryadFenceBlock;
import mc.sayda.creraces.block.DryadFenceGateBlock;
import mc.sayda.creraces.block.DryadLanternBlock;
import mc.sayda.creraces.block.DryadLeavesBlock;
import mc.sayda.creraces.block.DryadLeavesFloweringBlock;
import mc.sayda.creraces.block.DryadLeavesFruitBlock;
import mc.sayda.creraces.block.DryadLogBlock;
import mc.sayda.creraces.block.DryadLogCoreBlock;
import mc.sayda.creraces.block.DryadPetrifiedWoodBlock;
import mc.sayda.creraces.block.DryadPlanksBlock;
import mc.sayda.creraces.block.DryadPressurePlateBlock;
import mc.sayda.creraces.block.DryadRootBlock;
import mc.sayda.creraces.block.DryadSaplingBlock;
import mc.sayda.creraces.block.DryadSlabBlock;
import mc.sayda.creraces.block.DryadStairsBlock;
import mc.sayda.creraces.block.DryadTotemBlock;
import mc.sayda.creraces.block.DryadTrapdoorBlock;
import mc.sayda.creraces.block.DryadWoodBlock;
import mc.sayda.creraces.block.DwarfCrystalBlockBlock;
import mc.sayda.creraces.block.DwarfCrystalBud0Block;
import mc.sayda.creraces.block.DwarfCrystalBud1Block;
import mc.sayda.creraces.block.DwarfCrystalBud2Block;
import mc.sayda.creraces.block.DwarfCrystalBud3Block;
import mc.sayda.creraces.block.DwarfCrystalBuddingBlock;
import mc.sayda.creraces.block.FairyOakStairsBlock;
import mc.sayda.creraces.block.FairySpruceStairsBlock;
import mc.sayda.creraces.block.GenerateKitsunePathBlock;
import mc.sayda.creraces.block.GnawstoneBlock;
import mc.sayda.creraces.block.GoalBlock;
import mc.sayda.creraces.block.ItemShopBlock;
import mc.sayda.creraces.block.JarBlock;
import mc.sayda.creraces.block.JarOpenBlock;
import mc.sayda.creraces.block.KitsuneMountainShrineBlock;
import mc.sayda.creraces.block.KitsuneShrineBlock;
import mc.sayda.creraces.block.KitsuneStatueBlock;
import mc.sayda.creraces.block.LandmineActiveBlock;
import mc.sayda.creraces.block.LandmineBlock;
import mc.sayda.creraces.block.LightOrbBlock;
import mc.sayda.creraces.block.LimestoneBlock;
import mc.sayda.creraces.block.MechanicalSoulSandBlock;
import mc.sayda.creraces.block.MonolithAirBlock;
import mc.sayda.creraces.block.MonolithBlock;
import mc.sayda.creraces.block.MonolithClearBlock;
import mc.sayda.creraces.block.MonolithEarthBlock;
import mc.sayda.creraces.block.MonolithFireBlock;
import mc.sayda.creraces.block.MonolithWaterBlock;
import mc.sayda.creraces.block.MortarPestleBlock;
import mc.sayda.creraces.block.NightFairyOrbBlock;
import mc.sayda.creraces.block.OceanicStatueBlock;
import mc.sayda.creraces.block.PaperLanterRopeBlock;
import mc.sayda.creraces.block.PaperLanternBlock;
import mc.sayda.creraces.block.PoisonSpikesBlock;
import mc.sayda.creraces.block.RatDenCenterBlock;
import mc.sayda.creraces.block.RatHoleBlock;
import mc.sayda.creraces.block.RatkinWorkstationBlock;
import mc.sayda.creraces.block.RedPandaPlushBlock;
import mc.sayda.creraces.block.RedStrippedOakLogBlock;
import mc.sayda.creraces.block.RunicAltarBlock;
import mc.sayda.creraces.block.RunicAltarDeactivatedBlock;
import mc.sayda.creraces.block.RunicControlPanelBlock;
import mc.sayda.creraces.block.RunicEnhancerBlock;
import mc.sayda.creraces.block.RunicEnhancerDeactivatedBlock;
import mc.sayda.creraces.block.RunicPillarBlock;
import mc.sayda.creraces.block.RunicSteppingStoneBlock;
import mc.sayda.creraces.block.RunicTopPillarBlock;
import mc.sayda.creraces.block.ScorchedOakLogBlock;
import mc.sayda.creraces.block.SpikesBlock;
import mc.sayda.creraces.block.SpringFairyOrbBlock;
import mc.sayda.creraces.block.StoneBricks0Block;
import mc.sayda.creraces.block.StoneBricks1Block;
import mc.sayda.creraces.block.StoneBricks2Block;
import mc.sayda.creraces.block.StoneBricks3Block;
import mc.sayda.creraces.block.StoneBricks4Block;
import mc.sayda.creraces.block.StoneBricks5Block;
import mc.sayda.creraces.block.StoneBricks6Block;
import mc.sayda.creraces.block.StoneBricks7Block;
import mc.sayda.creraces.block.StoneBricks8Block;
import mc.sayda.creraces.block.StoneBricks9Block;
import mc.sayda.creraces.block.StoneBricksGen1Block;
import mc.sayda.creraces.block.StoneBricksGen2Block;
import mc.sayda.creraces.block.StoneBricksGen3Block;
import mc.sayda.creraces.block.StoneBricksGen4Block;
import mc.sayda.creraces.block.SummerFairyOrbBlock;
import mc.sayda.creraces.block.SummonedDirtBlock;
import mc.sayda.creraces.block.TemperedGlassBlock;
import mc.sayda.creraces.block.TemperedGlassPaneBlock;
import mc.sayda.creraces.block.ToriBellBlock;
import mc.sayda.creraces.block.ToxicSurpriseBlock;
import mc.sayda.creraces.block.VillageHarasserBlock;
import mc.sayda.creraces.block.VolcanicIdolBlock;
import mc.sayda.creraces.block.VolcanicRockBlock;
import mc.sayda.creraces.block.VolcanicRockHardenedBlock;
import mc.sayda.creraces.block.WeatheredRedStrippedOakLogBlock;
import mc.sayda.creraces.block.WeatheredToriBellBlock;
import mc.sayda.creraces.block.WinterFairyOrbBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state, so there is nothing to instantiate. Touching any field loads the class
 * and runs every register call below in declaration order. Loading therefore has to happen before
 * Forge fires block registration, because a DeferredRegister refuses new entries once that event
 * has passed. The fields are public and final, so they are the shared lookup point for these
 * blocks and cannot be reassigned.
 */
public class CreracesModBlocks {
    /**
     * The namespace string becomes the first half of every ID, so BLUE_MUSHROOM is stored as
     * creraces:blue_mushroom. Every field below shares this one register. Forge rejects a second
     * entry with a name already used in this namespace, so each string passed to register must be
     * unique. Each name must also be a valid ResourceLocation path (lower-case letters, digits,
     * underscores and similar), or building the ID throws while the class loads.
     */
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "creraces");
    /**
     * The string is the persistent ID written into world saves and the name under which resource
     * files such as blockstates, models and loot tables are looked up. Renaming it leaves already
     * placed blocks in existing worlds without a match. The field is typed RegistryObject<Block>
     * rather than the concrete class, so a caller that needs BlueMushroomBlock methods must cast
     * what get() returns.
     */
    public static final RegistryObject<Block> BLUE_MUSHROOM = REGISTRY.register("blue_mushroom", BlueMushroomBlock::new);
    public static final RegistryObject<Block> SUMMONED_DIRT = REGISTRY.register("summoned_dirt", SummonedDirtBlock::new);
    public static final RegistryObject<Block> LIMESTONE = REGISTRY.register("limestone", LimestoneBlock::new);
    /**
     * The ID ending in _active is built from RunicAltarBlock, while the plain runic_altar ID below
     * uses RunicAltarDeactivatedBlock. The suffixes on the IDs and on the class names do not line
     * up, so follow this mapping when tracing which class backs which ID.
     */
    public static final RegistryObject<Block> RUNIC_ALTAR_ACTIVE = REGISTRY.register("runic_altar_active", RunicAltarBlock::new);
    public static final RegistryObject<Block> RUNIC_PILLAR = REGISTRY.register("runic_pillar", RunicPillarBlock::new);
    /**
     * The field and ID say runic_pillar_component, but the block is constructed from
     * RunicTopPillarBlock. Code that searches by class name and code that searches by ID will
     * therefore find different names for the same entry.
     */
    public static final RegistryObject<Block> RUNIC_PILLAR_COMPONENT = REGISTRY.register("runic_pillar_component", RunicTopPillarBlock::new);
    /**
     * The plain runic_altar ID is the one paired with RunicAltarDeactivatedBlock. Together with
     * RUNIC_ALTAR_ACTIVE, these are two independent Block objects, so moving between them at a
     * position means replacing one block with the other, not changing a block-state property.
     */
    public static final RegistryObject<Block> RUNIC_ALTAR = REGISTRY.register("runic_altar", RunicAltarDeactivatedBlock::new);
    public static final RegistryObject<Block> BLESSED_WATER = REGISTRY.register("blessed_water", BlessedWaterBlock::new);
    public static final RegistryObject<Block> ITEM_SHOP = REGISTRY.register("item_shop", ItemShopBlock::new);
    public static final RegistryObject<Block> DAY_FAIRY_ORB = REGISTRY.register("day_fairy_orb", DayFairyOrbBlock::new);
    public static final RegistryObject<Block> NIGHT_FAIRY_ORB = REGISTRY.register("night_fairy_orb", NightFairyOrbBlock::new);
    public static final RegistryObject<Block> SPRING_FAIRY_ORB = REGISTRY.register("spring_fairy_orb", SpringFairyOrbBlock::new);
    public static final RegistryObject<Block> SUMMER_FAIRY_ORB = REGISTRY.register("summer_fairy_orb", SummerFairyOrbBlock::new);
    public static final RegistryObject<Block> AUTUMN_FAIRY_ORB = REGISTRY.register("autumn_fairy_orb", AutumnFairyOrbBlock::new);
    public static final RegistryObject<Block> WINTER_FAIRY_ORB = REGISTRY.register("winter_fairy_orb", WinterFairyOrbBlock::new);
    public static final RegistryObject<Block> LIGHT_ORB = REGISTRY.register("light_orb", LightOrbBlock::new);
    public static final RegistryObject<Block> DARK_ORB = REGISTRY.register("dark_orb", DarkOrbBlock::new);
    public static final RegistryObject<Block> ANDROID_WORKSTATION = REGISTRY.register("android_workstation", AndroidWorkstationBlock::new);
    /**
     * Same pattern as the altar: runic_enhancer_active uses RunicEnhancerBlock, and the
     * runic_enhancer entry further down uses RunicEnhancerDeactivatedBlock.
     */
    public static final RegistryObject<Block> RUNIC_ENHANCER_ACTIVE = REGISTRY.register("runic_enhancer_active", RunicEnhancerBlock::new);
    public static final RegistryObject<Block> RUNIC_STEPPING_STONE = REGISTRY.register("runic_stepping_stone", RunicSteppingStoneBlock::new);
    public static final RegistryObject<Block> RUNIC_CONTROL_PANEL = REGISTRY.register("runic_control_panel", RunicControlPanelBlock::new);
    public static final RegistryObject<Block> RUNIC_ENHANCER = REGISTRY.register("runic_enhancer", RunicEnhancerDeactivatedBlock::new);
    public static final RegistryObject<Block> MECHANICAL_SOUL_SAND = REGISTRY.register("mechanical_soul_sand", MechanicalSoulSandBlock::new);
    public static final RegistryObject<Block> TOXIC_SURPRISE = REGISTRY.register("toxic_surprise", ToxicSurpriseBlock::new);
    public static final RegistryObject<Block> SPIKES = REGISTRY.register("spikes", SpikesBlock::new);
    public static final RegistryObject<Block> JAR = REGISTRY.register("jar", JarBlock::new);
    /**
     * JAR and JAR_OPEN are separate registry entries with separate classes. Any change from one to
     * the other at a position is a block replacement, and anything the first holds is not carried
     * across by this registration.
     */
    public static final RegistryObject<Block> JAR_OPEN = REGISTRY.register("jar_open", JarOpenBlock::new);
    public static final RegistryObject<Block> TEMPERED_GLASS = REGISTRY.register("tempered_glass", TemperedGlassBlock::new);
    public static final RegistryObject<Block> TEMPERED_GLASS_PANE = REGISTRY.register("tempered_glass_pane", TemperedGlassPaneBlock::new);
    /**
     * Each piece of the dryad wood set (log, planks, stairs, slab, fence, gate, button, trapdoor,
     * door, wood, pressure plate) is its own entry with its own class. None of them is derived
     * from another here, so adding a shape means adding a class and a line.
     */
    public static final RegistryObject<Block> DRYAD_LOG = REGISTRY.register("dryad_log", DryadLogBlock::new);
    public static final RegistryObject<Block> DRYAD_LEAVES = REGISTRY.register("dryad_leaves", DryadLeavesBlock::new);
    public static final RegistryObject<Block> DRYAD_LOG_CORE = REGISTRY.register("dryad_log_core", DryadLogCoreBlock::new);
    public static final RegistryObject<Block> DRYAD_PLANKS = REGISTRY.register("dryad_planks", DryadPlanksBlock::new);
    public static final RegistryObject<Block> DRYAD_STAIRS = REGISTRY.register("dryad_stairs", DryadStairsBlock::new);
    public static final RegistryObject<Block> DRYAD_SLAB = REGISTRY.register("dryad_slab", DryadSlabBlock::new);
    public static final RegistryObject<Block> DRYAD_FENCE = REGISTRY.register("dryad_fence", DryadFenceBlock::new);
    public static final RegistryObject<Block> DRYAD_FENCE_GATE = REGISTRY.register("dryad_fence_gate", DryadFenceGateBlock::new);
    public static final RegistryObject<Block> DRYAD_BUTTON = REGISTRY.register("dryad_button", DryadButtonBlock::new);
    public static final RegistryObject<Block> DRYAD_TRAPDOOR = REGISTRY.register("dryad_trapdoor", DryadTrapdoorBlock::new);
    public static final RegistryObject<Block> DRYAD_DOOR = REGISTRY.register("dryad_door", DryadDoorBlock::new);
    public static final RegistryObject<Block> DRYAD_WOOD = REGISTRY.register("dryad_wood", DryadWoodBlock::new);
    public static final RegistryObject<Block> DRYAD_PRESSURE_PLATE = REGISTRY.register("dryad_pressure_plate", DryadPressurePlateBlock::new);
    public static final RegistryObject<Block> SCORCHED_OAK_LOG = REGISTRY.register("scorched_oak_log", ScorchedOakLogBlock::new);
    /**
     * The four bud stages are four distinct blocks whose stage number is baked into both the class
     * name and the saved ID. Adding or removing a stage therefore changes which IDs exist in saved
     * worlds.
     */
    public static final RegistryObject<Block> DWARF_CRYSTAL_BUD_0 = REGISTRY.register("dwarf_crystal_bud_0", DwarfCrystalBud0Block::new);
    public static final RegistryObject<Block> DWARF_CRYSTAL_BUD_1 = REGISTRY.register("dwarf_crystal_bud_1", DwarfCrystalBud1Block::new);
    public static final RegistryObject<Block> DWARF_CRYSTAL_BUD_2 = REGISTRY.register("dwarf_crystal_bud_2", DwarfCrystalBud2Block::new);
    public static final RegistryObject<Block> DWARF_CRYSTAL_BUD_3 = REGISTRY.register("dwarf_crystal_bud_3", DwarfCrystalBud3Block::new);
    /**
     * The field name BUDDING_DWARF_CRYSTAL, the ID budding_dwarf_crystal and the class
     * DwarfCrystalBuddingBlock use different word orders. Searches for one spelling will not find
     * the others.
     */
    public static final RegistryObject<Block> BUDDING_DWARF_CRYSTAL = REGISTRY.register("budding_dwarf_crystal", DwarfCrystalBuddingBlock::new);
    public static final RegistryObject<Block> DWARF_CRYSTAL_BLOCK = REGISTRY.register("dwarf_crystal_block", DwarfCrystalBlockBlock::new);
    public static final RegistryObject<Block> DRYAD_ROOT = REGISTRY.register("dryad_root", DryadRootBlock::new);
    public static final RegistryObject<Block> DRYAD_PETRIFIED_WOOD = REGISTRY.register("dryad_petrified_wood", DryadPetrifiedWoodBlock::new);
    public static final RegistryObject<Block> DRYAD_LANTERN = REGISTRY.register("dryad_lantern", DryadLanternBlock::new);
    public static final RegistryObject<Block> DRYAD_EXPANSION_PANEL = REGISTRY.register("dryad_expansion_panel", DryadExpansionPanelBlock::new);
    public static final RegistryObject<Block> FAIRY_OAK_STAIRS = REGISTRY.register("fairy_oak_stairs", FairyOakStairsBlock::new);
    public static final RegistryObject<Block> FAIRY_SPRUCE_STAIRS = REGISTRY.register("fairy_spruce_stairs", FairySpruceStairsBlock::new);
    /**
     * The plain monolith and its five suffixed variants (clear, fire, water, earth, air) are six
     * separate blocks. Code that needs to treat them as a group has to name each field, because
     * this class provides no collection over them.
     */
    public static final RegistryObject<Block> MONOLITH = REGISTRY.register("monolith", MonolithBlock::new);
    public static final RegistryObject<Block> MONOLITH_CLEAR = REGISTRY.register("monolith_clear", MonolithClearBlock::new);
    public static final RegistryObject<Block> MONOLITH_FIRE = REGISTRY.register("monolith_fire", MonolithFireBlock::new);
    public static final RegistryObject<Block> MONOLITH_WATER = REGISTRY.register("monolith_water", MonolithWaterBlock::new);
    public static final RegistryObject<Block> MONOLITH_EARTH = REGISTRY.register("monolith_earth", MonolithEarthBlock::new);
    public static final RegistryObject<Block> MONOLITH_AIR = REGISTRY.register("monolith_air", MonolithAirBlock::new);
    public static final RegistryObject<Block> DRYAD_TOTEM = REGISTRY.register("dryad_totem", DryadTotemBlock::new);
    public static final RegistryObject<Block> KITSUNE_SHRINE = REGISTRY.register("kitsune_shrine", KitsuneShrineBlock::new);
    public static final RegistryObject<Block> RED_STRIPPED_OAK_LOG = REGISTRY.register("red_stripped_oak_log", RedStrippedOakLogBlock::new);
    /**
     * Like every entry, this one is built by a no-argument constructor reference. Forge calls the
     * supplier during registration, not when this line runs, so a constructor that reads other
     * registered objects sees them only if they were registered before it.
     */
    public static final RegistryObject<Block> GENERATE_KITSUNE_PATH = REGISTRY.register("generate_kitsune_path", GenerateKitsunePathBlock::new);
    public static final RegistryObject<Block> WEATHERED_RED_STRIPPED_OAK_LOG = REGISTRY.register("weathered_red_stripped_oak_log", WeatheredRedStrippedOakLogBlock::new);
    public static final RegistryObject<Block> TORI_BELL = REGISTRY.register("tori_bell", ToriBellBlock::new);
    public static final RegistryObject<Block> WEATHERED_TORI_BELL = REGISTRY.register("weathered_tori_bell", WeatheredToriBellBlock::new);
    public static final RegistryObject<Block> OCEANIC_STATUE = REGISTRY.register("oceanic_statue", OceanicStatueBlock::new);
    /**
     * LANDMINE and LANDMINE_ACTIVE are two registry entries. Replacing one with the other at a
     * position is a full block swap.
     */
    public static final RegistryObject<Block> LANDMINE = REGISTRY.register("landmine", LandmineBlock::new);
    public static final RegistryObject<Block> LANDMINE_ACTIVE = REGISTRY.register("landmine_active", LandmineActiveBlock::new);
    public static final RegistryObject<Block> ANGELIC_SCULPTURE = REGISTRY.register("angelic_sculpture", AngelicSculptureBlock::new);
    public static final RegistryObject<Block> VOLCANIC_IDOL = REGISTRY.register("volcanic_idol", VolcanicIdolBlock::new);
    public static final RegistryObject<Block> VOLCANIC_ROCK = REGISTRY.register("volcanic_rock", VolcanicRockBlock::new);
    public static final RegistryObject<Block> VOLCANIC_ROCK_HARDENED = REGISTRY.register("volcanic_rock_hardened", VolcanicRockHardenedBlock::new);
    public static final RegistryObject<Block> RAT_DEN_CENTER = REGISTRY.register("rat_den_center", RatDenCenterBlock::new);
    public static final RegistryObject<Block> RAT_HOLE = REGISTRY.register("rat_hole", RatHoleBlock::new);
    /**
     * The flowering and fruit leaves sit far from DRYAD_LEAVES in this list. Declaration order
     * only sets the order in which entries are handed to the register, and nothing here looks
     * blocks up by position.
     */
    public static final RegistryObject<Block> DRYAD_LEAVES_FLOWERING = REGISTRY.register("dryad_leaves_flowering", DryadLeavesFloweringBlock::new);
    public static final RegistryObject<Block> DRYAD_LEAVES_FRUIT = REGISTRY.register("dryad_leaves_fruit", DryadLeavesFruitBlock::new);
    public static final RegistryObject<Block> PAPER_LANTERN = REGISTRY.register("paper_lantern", PaperLanternBlock::new);
    /**
     * The ID is spelled paper_lanter_rope, and that exact string is what saves and resource files
     * must use. Editing the string, rather than only the field name, changes the stored ID.
     */
    public static final RegistryObject<Block> PAPER_LANTER_ROPE = REGISTRY.register("paper_lanter_rope", PaperLanterRopeBlock::new);
    public static final RegistryObject<Block> KITSUNE_STATUE = REGISTRY.register("kitsune_statue", KitsuneStatueBlock::new);
    public static final RegistryObject<Block> CLOUD = REGISTRY.register("cloud", CloudBlock::new);
    public static final RegistryObject<Block> BEAR_SCULPTURE = REGISTRY.register("bear_sculpture", BearSculptureBlock::new);
    public static final RegistryObject<Block> VILLAGE_HARASSER = REGISTRY.register("village_harasser", VillageHarasserBlock::new);
    public static final RegistryObject<Block> MORTAR_PESTLE = REGISTRY.register("mortar_pestle", MortarPestleBlock::new);
    public static final RegistryObject<Block> RED_PANDA_PLUSH = REGISTRY.register("red_panda_plush", RedPandaPlushBlock::new);
    public static final RegistryObject<Block> RATKIN_WORKSTATION = REGISTRY.register("ratkin_workstation", RatkinWorkstationBlock::new);
    /**
     * The numbered stone brick entries are not declared in numeric order: STONE_BRICKS_0 comes
     * after STONE_BRICKS_9, and the gen entries bracket the group. Nothing in this class depends
     * on that order, because each field keeps its own handle and Forge resolves entries by name.
     */
    public static final RegistryObject<Block> STONE_BRICKS_GEN_1 = REGISTRY.register("stone_bricks_gen_1", StoneBricksGen1Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_1 = REGISTRY.register("stone_bricks_1", StoneBricks1Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_2 = REGISTRY.register("stone_bricks_2", StoneBricks2Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_3 = REGISTRY.register("stone_bricks_3", StoneBricks3Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_4 = REGISTRY.register("stone_bricks_4", StoneBricks4Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_5 = REGISTRY.register("stone_bricks_5", StoneBricks5Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_6 = REGISTRY.register("stone_bricks_6", StoneBricks6Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_7 = REGISTRY.register("stone_bricks_7", StoneBricks7Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_8 = REGISTRY.register("stone_bricks_8", StoneBricks8Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_9 = REGISTRY.register("stone_bricks_9", StoneBricks9Block::new);
    /**
     * Although it is declared last among the numbered bricks, this entry is still reached only
     * through its own field or its ID stone_bricks_0. Its place in the list does not change how it
     * is found.
     */
    public static final RegistryObject<Block> STONE_BRICKS_0 = REGISTRY.register("stone_bricks_0", StoneBricks0Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_GEN_2 = REGISTRY.register("stone_bricks_gen_2", StoneBricksGen2Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_GEN_3 = REGISTRY.register("stone_bricks_gen_3", StoneBricksGen3Block::new);
    public static final RegistryObject<Block> STONE_BRICKS_GEN_4 = REGISTRY.register("stone_bricks_gen_4", StoneBricksGen4Block::new);
    /**
     * Every entry from here on follows the same single-line pattern. Removing a line removes that
     * block's ID from the game, and blocks already placed under that ID in existing worlds then
     * have no registered match.
     */
    public static final RegistryObject<Block> GNAWSTONE = REGISTRY.register("gnawstone", GnawstoneBlock::new);
    public static final RegistryObject<Block> POISON_SPIKES = REGISTRY.register("poison_spikes", PoisonSpikesBlock::new);
    public static final RegistryObject<Block> KITSUNE_MOUNTAIN_SHRINE = REGISTRY.register("kitsune_mountain_shrine", KitsuneMountainShrineBlock::new);
    public static final RegistryObject<Block> GOAL = REGISTRY.register("goal", GoalBlock::new);
    /**
     * CHECKPOINT and GOAL are registered next to each other but as unrelated entries. Nothing in
     * this class links them, so any relationship between them lives in their own classes.
     */
    public static final RegistryObject<Block> CHECKPOINT = REGISTRY.register("checkpoint", CheckpointBlock::new);
    /**
     * This is the final entry. A block class in the block package with no register line here never
     * enters the registry through REGISTRY, so adding a block means adding a field like this one
     * with a new unique ID.
     */
    public static final RegistryObject<Block> DRYAD_SAPLING = REGISTRY.register("dryad_sapling", DryadSaplingBlock::new);
}
