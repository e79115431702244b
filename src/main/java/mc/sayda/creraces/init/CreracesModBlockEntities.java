/*
 * Registers the block entity types for the mod under the "creraces" namespace. Each constant binds
 * a registry name, a block from CreracesModBlocks and a block entity constructor through the
 * private register helper. The helper defers building the type until the registry is filled, which
 * allows the constants to refer to blocks that do not exist yet when this class loads.
 */
package mc.sayda.creraces.init;

import mc.sayda.creraces.block.entity.AndroidWorkstationBlockEntity;
import mc.sayda.creraces.block.entity.DryadLogCoreBlockEntity;
import mc.sayda.creraces.block.entity.DryadRootBlockEntity;
import mc.sayda.creraces.block.entity.ItemShopBlockEntity;
import mc.sayda.creraces.block.entity.KitsuneMountainShrineBlockEntity;
import mc.sayda.creraces.block.entity.KitsuneShrineBlockEntity;
import mc.sayda.creraces.block.entity.MonolithAirBlockEntity;
import mc.sayda.creraces.block.entity.MonolithEarthBlockEntity;
import mc.sayda.creraces.block.entity.MonolithFireBlockEntity;
import mc.sayda.creraces.block.entity.MonolithWaterBlockEntity;
import mc.sayda.creraces.block.entity.MortarPestleBlockEntity;
import mc.sayda.creraces.block.entity.RatDenCenterBlockEntity;
import mc.sayda.creraces.block.entity.RatHoleBlockEntity;
import mc.sayda.creraces.block.entity.RunicAltarBlockEntity;
import mc.sayda.creraces.block.entity.RunicControlPanelBlockEntity;
import mc.sayda.creraces.block.entity.RunicPillarBlockEntity;
import mc.sayda.creraces.block.entity.RunicSteppingStoneBlockEntity;
import mc.sayda.creraces.block.entity.ToriBellBlockEntity;
import mc.sayda.creraces.block.entity.ToxicSurpriseBlockEntity;
import mc.sayda.creraces.block.entity.VillageHarasserBlockEntity;
import mc.sayda.creraces.block.entity.VolcanicRockBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreracesModBlockEntities {
    /**
     * This field must be declared before the constants, because their static initializers call
     * register, which reads REGISTRY. Static fields are initialized in source order, so placing it
     * lower would leave REGISTRY null at that point.
     */
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "creraces");
    /**
     * Each registry name gets the "creraces" namespace, so this entry becomes
     * creraces:runic_altar_active. Each type is bound to the single block passed with it. A name
     * used twice in this register is rejected when it is registered.
     */
    public static final RegistryObject<BlockEntityType<RunicAltarBlockEntity>> RUNIC_ALTAR_ACTIVE = register("runic_altar_active", CreracesModBlocks.RUNIC_ALTAR_ACTIVE, RunicAltarBlockEntity::new);
    public static final RegistryObject<BlockEntityType<RunicPillarBlockEntity>> RUNIC_PILLAR = register("runic_pillar", CreracesModBlocks.RUNIC_PILLAR, RunicPillarBlockEntity::new);
    public static final RegistryObject<BlockEntityType<ItemShopBlockEntity>> ITEM_SHOP = register("item_shop", CreracesModBlocks.ITEM_SHOP, ItemShopBlockEntity::new);
    public static final RegistryObject<BlockEntityType<AndroidWorkstationBlockEntity>> ANDROID_WORKSTATION = register("android_workstation", CreracesModBlocks.ANDROID_WORKSTATION, AndroidWorkstationBlockEntity::new);
    public static final RegistryObject<BlockEntityType<RunicSteppingStoneBlockEntity>> RUNIC_STEPPING_STONE = register("runic_stepping_stone", CreracesModBlocks.RUNIC_STEPPING_STONE, RunicSteppingStoneBlockEntity::new);
    public static final RegistryObject<BlockEntityType<RunicControlPanelBlockEntity>> RUNIC_CONTROL_PANEL = register("runic_control_panel", CreracesModBlocks.RUNIC_CONTROL_PANEL, RunicControlPanelBlockEntity::new);
    public static final RegistryObject<BlockEntityType<ToxicSurpriseBlockEntity>> TOXIC_SURPRISE = register("toxic_surprise", CreracesModBlocks.TOXIC_SURPRISE, ToxicSurpriseBlockEntity::new);
    public static final RegistryObject<BlockEntityType<DryadLogCoreBlockEntity>> DRYAD_LOG_CORE = register("dryad_log_core", CreracesModBlocks.DRYAD_LOG_CORE, DryadLogCoreBlockEntity::new);
    public static final RegistryObject<BlockEntityType<DryadRootBlockEntity>> DRYAD_ROOT = register("dryad_root", CreracesModBlocks.DRYAD_ROOT, DryadRootBlockEntity::new);
    public static final RegistryObject<BlockEntityType<MonolithFireBlockEntity>> MONOLITH_FIRE = register("monolith_fire", CreracesModBlocks.MONOLITH_FIRE, MonolithFireBlockEntity::new);
    public static final RegistryObject<BlockEntityType<MonolithWaterBlockEntity>> MONOLITH_WATER = register("monolith_water", CreracesModBlocks.MONOLITH_WATER, MonolithWaterBlockEntity::new);
    public static final RegistryObject<BlockEntityType<MonolithEarthBlockEntity>> MONOLITH_EARTH = register("monolith_earth", CreracesModBlocks.MONOLITH_EARTH, MonolithEarthBlockEntity::new);
    public static final RegistryObject<BlockEntityType<MonolithAirBlockEntity>> MONOLITH_AIR = register("monolith_air", CreracesModBlocks.MONOLITH_AIR, MonolithAirBlockEntity::new);
    /**
     * The kitsune shrine and the kitsune mountain shrine further down are separate types, each
     * tied to its own block and its own block entity class.
     */
    public static final RegistryObject<BlockEntityType<KitsuneShrineBlockEntity>> KITSUNE_SHRINE = register("kitsune_shrine", CreracesModBlocks.KITSUNE_SHRINE, KitsuneShrineBlockEntity::new);
    public static final RegistryObject<BlockEntityType<ToriBellBlockEntity>> TORI_BELL = register("tori_bell", CreracesModBlocks.TORI_BELL, ToriBellBlockEntity::new);
    public static final RegistryObject<BlockEntityType<VolcanicRockBlockEntity>> VOLCANIC_ROCK = register("volcanic_rock", CreracesModBlocks.VOLCANIC_ROCK, VolcanicRockBlockEntity::new);
    public static final RegistryObject<BlockEntityType<RatDenCenterBlockEntity>> RAT_DEN_CENTER = register("rat_den_center", CreracesModBlocks.RAT_DEN_CENTER, RatDenCenterBlockEntity::new);
    public static final RegistryObject<BlockEntityType<RatHoleBlockEntity>> RAT_HOLE = register("rat_hole", CreracesModBlocks.RAT_HOLE, RatHoleBlockEntity::new);
    public static final RegistryObject<BlockEntityType<VillageHarasserBlockEntity>> VILLAGE_HARASSER = register("village_harasser", CreracesModBlocks.VILLAGE_HARASSER, VillageHarasserBlockEntity::new);
    public static final RegistryObject<BlockEntityType<MortarPestleBlockEntity>> MORTAR_PESTLE = register("mortar_pestle", CreracesModBlocks.MORTAR_PESTLE, MortarPestleBlockEntity::new);
    public static final RegistryObject<BlockEntityType<KitsuneMountainShrineBlockEntity>> KITSUNE_MOUNTAIN_SHRINE = register("kitsune_mountain_shrine", CreracesModBlocks.KITSUNE_MOUNTAIN_SHRINE, KitsuneMountainShrineBlockEntity::new);

    /**
     * The type parameter T ties the constructor reference to the returned BlockEntityType<T>, so
     * each constant's generic type matches the block entity class it creates. The block is passed
     * as a RegistryObject rather than as a Block, which keeps it unresolved while this class
     * initializes.
     */
    private static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<T> supplier) {
        // block.get() runs only when the supplier is invoked during registration, so the block
        // must already be registered by then. Calling it while the static fields load would fail,
        // because the block registry is not yet filled at that time.
        return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
    }
}
