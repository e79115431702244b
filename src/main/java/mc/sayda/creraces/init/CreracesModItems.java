/*
 * Registers every item in the creraces namespace through one deferred item register, and on the
 * client attaches model-selection properties to five of those items. Static fields are created in
 * textual order as the class initialises. Plain items hand a constructor reference to REGISTRY,
 * spawn eggs wrap an entity supplier in a ForgeSpawnEggItem, and block items go through the block
 * and doubleBlock helpers, which reuse the id of a block held in CreracesModBlocks. No item is
 * built here: each supplier runs only when the item registry event fires for REGISTRY, and only
 * then do the RegistryObject fields resolve. clientLoad later reads five of those resolved items
 * during client setup to register their property functions.
 */
package mc.sayda.creraces.init;

import mc.sayda.creraces.item.AeryShardItem;
import mc.sayda.creraces.item.AirRuneItem;
import mc.sayda.creraces.item.AirStaffItem;
import mc.sayda.creraces.item.AncientAxeItem;
import mc.sayda.creraces.item.AncientKeyItem;
import mc.sayda.creraces.item.AncientShardActiveItem;
import mc.sayda.creraces.item.AncientShardItem;
import mc.sayda.creraces.item.BlessedWaterItem;
import mc.sayda.creraces.item.BlindingDartItem;
import mc.sayda.creraces.item.BlueMermaidArmorItem;
import mc.sayda.creraces.item.BlueprintMonolithItem;
import mc.sayda.creraces.item.BrokenBladeItem;
import mc.sayda.creraces.item.BrushItem;
import mc.sayda.creraces.item.BubbleItem;
import mc.sayda.creraces.item.ClearArmorItem;
import mc.sayda.creraces.item.ClearRuneItem;
import mc.sayda.creraces.item.CloudStaffItem;
import mc.sayda.creraces.item.CoinBronzeItem;
import mc.sayda.creraces.item.CoinGoldItem;
import mc.sayda.creraces.item.CoinPlatinumItem;
import mc.sayda.creraces.item.CoinSilverItem;
import mc.sayda.creraces.item.CommandingStaffItem;
import mc.sayda.creraces.item.CookedMeatClubItem;
import mc.sayda.creraces.item.Core1Item;
import mc.sayda.creraces.item.Core2Item;
import mc.sayda.creraces.item.Core3Item;
import mc.sayda.creraces.item.Core4Item;
import mc.sayda.creraces.item.Core5Item;
import mc.sayda.creraces.item.CrimsonSkyfallItem;
import mc.sayda.creraces.item.CrystalBlueItem;
import mc.sayda.creraces.item.CrystalCyanItem;
import mc.sayda.creraces.item.CrystalGreenItem;
import mc.sayda.creraces.item.CrystalOrangeItem;
import mc.sayda.creraces.item.CrystalRedItem;
import mc.sayda.creraces.item.CrystalRoseItem;
import mc.sayda.creraces.item.CrystalYellowItem;
import mc.sayda.creraces.item.CursedTomeItem;
import mc.sayda.creraces.item.DeathRayItem;
import mc.sayda.creraces.item.DebugstickItem;
import mc.sayda.creraces.item.DemonEyeItem;
import mc.sayda.creraces.item.DevilTearItem;
import mc.sayda.creraces.item.DimeItem;
import mc.sayda.creraces.item.DivingSuitArmorItem;
import mc.sayda.creraces.item.DryadAppleItem;
import mc.sayda.creraces.item.DryadSapItem;
import mc.sayda.creraces.item.DwarfCrystalItem;
import mc.sayda.creraces.item.EarthRuneItem;
import mc.sayda.creraces.item.EarthStaffItem;
import mc.sayda.creraces.item.EnchantedDryadAppleItem;
import mc.sayda.creraces.item.EnchantedGoldenDryadAppleItem;
import mc.sayda.creraces.item.EnergyPotionItem;
import mc.sayda.creraces.item.EquipmentManagerItem;
import mc.sayda.creraces.item.EssenceDeathItem;
import mc.sayda.creraces.item.EssenceItem;
import mc.sayda.creraces.item.EssenceLanternItem;
import mc.sayda.creraces.item.EssenceSummonItem;
import mc.sayda.creraces.item.FireRuneItem;
import mc.sayda.creraces.item.FireStaffItem;
import mc.sayda.creraces.item.FlowerStaffItem;
import mc.sayda.creraces.item.FsgdItem;
import mc.sayda.creraces.item.GnawstoneDustItem;
import mc.sayda.creraces.item.GnawstoneShardItem;
import mc.sayda.creraces.item.GoblinAirshipCrateItem;
import mc.sayda.creraces.item.GoblinHammerItem;
import mc.sayda.creraces.item.GoblinTurretCrateItem;
import mc.sayda.creraces.item.GoldenArrowItem;
import mc.sayda.creraces.item.GoldenDryadAppleItem;
import mc.sayda.creraces.item.GolemTabletItem;
import mc.sayda.creraces.item.GreenMermaidArmorItem;
import mc.sayda.creraces.item.GuideBookItem;
import mc.sayda.creraces.item.HarpyFeatherItem;
import mc.sayda.creraces.item.HealthPotionItem;
import mc.sayda.creraces.item.ItemStorageItem;
import mc.sayda.creraces.item.KitsuneMaskItem;
import mc.sayda.creraces.item.MachineUpgrade1Item;
import mc.sayda.creraces.item.MagmaRodItem;
import mc.sayda.creraces.item.ManaPotionItem;
import mc.sayda.creraces.item.MeatBoneItem;
import mc.sayda.creraces.item.MeatClubItem;
import mc.sayda.creraces.item.MirrorItem;
import mc.sayda.creraces.item.MysteriousDeviceItem;
import mc.sayda.creraces.item.OldBellItem;
import mc.sayda.creraces.item.OrbHellfireItem;
import mc.sayda.creraces.item.PennyItem;
import mc.sayda.creraces.item.PlasmaWandItem;
import mc.sayda.creraces.item.PredatorDaggerItem;
import mc.sayda.creraces.item.PufferfishJuiceItem;
import mc.sayda.creraces.item.PufferfishJuiceMixItem;
import mc.sayda.creraces.item.RaceChangeItem;
import mc.sayda.creraces.item.RaceMonocleItem;
import mc.sayda.creraces.item.RaceResetItem;
import mc.sayda.creraces.item.RaceSelectItem;
import mc.sayda.creraces.item.RatSceptreItem;
import mc.sayda.creraces.item.RatToothItem;
import mc.sayda.creraces.item.RatkinBulletItem;
import mc.sayda.creraces.item.RatlingGunAmmoItem;
import mc.sayda.creraces.item.RatlingGunItem;
import mc.sayda.creraces.item.RatlingGunMagazineItem;
import mc.sayda.creraces.item.RecipeBookItem;
import mc.sayda.creraces.item.RohansCandleItem;
import mc.sayda.creraces.item.ScorpionChainItem;
import mc.sayda.creraces.item.ShadowArrowItem;
import mc.sayda.creraces.item.SlimeBucketItem;
import mc.sayda.creraces.item.SlingshotItem;
import mc.sayda.creraces.item.SpecialRaceArmorArmorItem;
import mc.sayda.creraces.item.SpectralSkyfallItem;
import mc.sayda.creraces.item.StructureLocatorItem;
import mc.sayda.creraces.item.SummoningPowderBrownItem;
import mc.sayda.creraces.item.SummoningPowderGreenItem;
import mc.sayda.creraces.item.SummoningPowderItem;
import mc.sayda.creraces.item.SummoningPowderPurpleItem;
import mc.sayda.creraces.item.SummoningStaffItem;
import mc.sayda.creraces.item.SunscreenItem;
import mc.sayda.creraces.item.TechnoCrownItem;
import mc.sayda.creraces.item.TheMaskItem;
import mc.sayda.creraces.item.ThermometerItem;
import mc.sayda.creraces.item.ThrowableBarrelItem;
import mc.sayda.creraces.item.TowelItem;
import mc.sayda.creraces.item.UmbrellaItem;
import mc.sayda.creraces.item.VoidCrystalItem;
import mc.sayda.creraces.item.VoidEyeItem;
import mc.sayda.creraces.item.VoidTearItem;
import mc.sayda.creraces.item.WaterGunItem;
import mc.sayda.creraces.item.WaterResistanceMixItem;
import mc.sayda.creraces.item.WaterRuneItem;
import mc.sayda.creraces.item.WaterStaffItem;
import mc.sayda.creraces.item.YellowMermaidArmorItem;
import mc.sayda.creraces.procedures.AirStaffReturnModeProcedure;
import mc.sayda.creraces.procedures.EarthStaffReturnModeProcedure;
import mc.sayda.creraces.procedures.EssenceSummonReturnTypeProcedure;
import mc.sayda.creraces.procedures.FireStaffReturnModeProcedure;
import mc.sayda.creraces.procedures.WaterStaffReturnModeProcedure;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CreracesModItems {
	/**
	 * Has to stay above every other field, because each field below names REGISTRY in its own
	 * static initialiser while the class loads. The namespace string becomes the prefix of every
	 * id made here, so the first entry below ends up as creraces:race_reset.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "creraces");
	/**
	 * Plain items all follow this pattern. The string is the registry path, and the constructor
	 * reference is the supplier DeferredRegister calls during the registry event to build the one
	 * Item instance that backs every stack of it. Worlds store stacks by id, so renaming a path
	 * leaves stacks already saved under the old id without an item.
	 */
	public static final RegistryObject<Item> RACE_RESET = REGISTRY.register("race_reset", RaceResetItem::new);
	/**
	 * The field is only a handle: calling DEBUGSTICK.get() before the item registry event has run
	 * fails, because the supplier has not yet produced the item.
	 */
	public static final RegistryObject<Item> DEBUGSTICK = REGISTRY.register("debugstick", DebugstickItem::new);
	/**
	 * The armor class supplies one nested type per slot. Only the helmet and boots of this set are
	 * registered, so no chestplate or leggings exist under the special_race_armor prefix.
	 */
	public static final RegistryObject<Item> SPECIAL_RACE_ARMOR_HELMET = REGISTRY.register("special_race_armor_helmet",
			SpecialRaceArmorArmorItem.Helmet::new);
	public static final RegistryObject<Item> SPECIAL_RACE_ARMOR_BOOTS = REGISTRY.register("special_race_armor_boots",
			SpecialRaceArmorArmorItem.Boots::new);
	/**
	 * This path is the same id that recipe, loot and model files name as creraces:meat_bone. A
	 * typo in the string here would break that link without any error at this line.
	 */
	public static final RegistryObject<Item> MEAT_BONE = REGISTRY.register("meat_bone", MeatBoneItem::new);
	public static final RegistryObject<Item> WATER_RESISTANCE_MIX = REGISTRY.register("water_resistance_mix",
			WaterResistanceMixItem::new);
	/**
	 * Block items go through block(), which takes the path from the block's own id via m_135815_.
	 * No string is written here, so this item's name follows whatever id CreracesModBlocks gave
	 * BLUE_MUSHROOM.
	 */
	public static final RegistryObject<Item> BLUE_MUSHROOM = block(CreracesModBlocks.BLUE_MUSHROOM);
	/**
	 * Each path must be unique within the register; adding a second entry with the same string
	 * makes DeferredRegister reject it as a duplicate.
	 */
	public static final RegistryObject<Item> RACE_SELECT = REGISTRY.register("race_select", RaceSelectItem::new);
	public static final RegistryObject<Item> PREDATOR_DAGGER = REGISTRY.register("predator_dagger",
			PredatorDaggerItem::new);
	/**
	 * The item for SUMMONED_DIRT uses default properties, like every block() call with one
	 * argument.
	 */
	public static final RegistryObject<Item> SUMMONED_DIRT = block(CreracesModBlocks.SUMMONED_DIRT);
	/**
	 * The order of these rune fields only sets the order in which suppliers are added to the
	 * register. It does not feed any id or number.
	 */
	public static final RegistryObject<Item> EARTH_RUNE = REGISTRY.register("earth_rune", EarthRuneItem::new);
	public static final RegistryObject<Item> WATER_RUNE = REGISTRY.register("water_rune", WaterRuneItem::new);
	public static final RegistryObject<Item> FIRE_RUNE = REGISTRY.register("fire_rune", FireRuneItem::new);
	public static final RegistryObject<Item> AIR_RUNE = REGISTRY.register("air_rune", AirRuneItem::new);
	public static final RegistryObject<Item> LIMESTONE = block(CreracesModBlocks.LIMESTONE);
	public static final RegistryObject<Item> CLEAR_RUNE = REGISTRY.register("clear_rune", ClearRuneItem::new);
	/**
	 * The active and inactive altar are separate blocks, so each gets its own BlockItem and id,
	 * and both forms can exist as inventory stacks.
	 */
	public static final RegistryObject<Item> RUNIC_ALTAR_ACTIVE = block(CreracesModBlocks.RUNIC_ALTAR_ACTIVE);
	public static final RegistryObject<Item> RUNIC_PILLAR = block(CreracesModBlocks.RUNIC_PILLAR);
	/**
	 * The pillar component has its own block and therefore its own item, apart from RUNIC_PILLAR
	 * above.
	 */
	public static final RegistryObject<Item> RUNIC_PILLAR_COMPONENT = block(CreracesModBlocks.RUNIC_PILLAR_COMPONENT);
	public static final RegistryObject<Item> RUNIC_ALTAR = block(CreracesModBlocks.RUNIC_ALTAR);
	public static final RegistryObject<Item> RECIPE_BOOK = REGISTRY.register("recipe_book", RecipeBookItem::new);
	/**
	 * The field name says bucket while the class is BlessedWaterItem. The id is the string
	 * blessed_water_bucket, not either Java name.
	 */
	public static final RegistryObject<Item> BLESSED_WATER_BUCKET = REGISTRY.register("blessed_water_bucket",
			BlessedWaterItem::new);
	public static final RegistryObject<Item> ANCIENT_SHARD_ITEM = REGISTRY.register("ancient_shard_item",
			AncientShardItem::new);
	/**
	 * The argument is on the next line only because of wrapping; the path is
	 * ancient_shard_active_item.
	 */
	public static final RegistryObject<Item> ANCIENT_SHARD_ACTIVE_ITEM = REGISTRY.register(
			"ancient_shard_active_item", AncientShardActiveItem::new);
	public static final RegistryObject<Item> ITEM_STORAGE = REGISTRY.register("item_storage", ItemStorageItem::new);
	public static final RegistryObject<Item> CRYSTAL_ROSE_ITEM = REGISTRY.register("crystal_rose_item",
			CrystalRoseItem::new);
	public static final RegistryObject<Item> ORB_HELLFIRE_ITEM = REGISTRY.register("orb_hellfire_item",
			OrbHellfireItem::new);
	public static final RegistryObject<Item> CURSED_TOME_ITEM = REGISTRY.register("cursed_tome_item",
			CursedTomeItem::new);
	public static final RegistryObject<Item> MYSTERIOUS_DEVICE_ITEM = REGISTRY.register("mysterious_device_item",
			MysteriousDeviceItem::new);
	/**
	 * Field and path read demon_tear_item, while the constructor is DevilTearItem. Recipes, loot
	 * tables and saved stacks refer to the path string, not the class name.
	 */
	public static final RegistryObject<Item> DEMON_TEAR_ITEM = REGISTRY.register("demon_tear_item",
			DevilTearItem::new);
	public static final RegistryObject<Item> VOID_CRYSTAL_ITEM = REGISTRY.register("void_crystal_item",
			VoidCrystalItem::new);
	public static final RegistryObject<Item> VOID_EYE_ITEM = REGISTRY.register("void_eye_item", VoidEyeItem::new);
	public static final RegistryObject<Item> DEMON_EYE_ITEM = REGISTRY.register("demon_eye_item", DemonEyeItem::new);
	public static final RegistryObject<Item> VOID_TEAR_ITEM = REGISTRY.register("void_tear_item", VoidTearItem::new);
	public static final RegistryObject<Item> BROKEN_BLADE_ITEM = REGISTRY.register("broken_blade_item",
			BrokenBladeItem::new);
	public static final RegistryObject<Item> SCORPION_CHAIN_ITEM = REGISTRY.register("scorpion_chain_item",
			ScorpionChainItem::new);
	public static final RegistryObject<Item> ANCIENT_AXE_ITEM = REGISTRY.register("ancient_axe_item",
			AncientAxeItem::new);
	public static final RegistryObject<Item> ANCIENT_KEY_ITEM = REGISTRY.register("ancient_key_item",
			AncientKeyItem::new);
	public static final RegistryObject<Item> ROHANS_CANDLE_ITEM = REGISTRY.register("rohans_candle_item",
			RohansCandleItem::new);
	public static final RegistryObject<Item> MAGMA_ROD_ITEM = REGISTRY.register("magma_rod_item",
			MagmaRodItem::new);
	public static final RegistryObject<Item> PLASMA_WAND_ITEM = REGISTRY.register("plasma_wand_item",
			PlasmaWandItem::new);
	/**
	 * The shop block's item is made like any other block() entry; any behaviour it has comes from
	 * the block, not from this registration.
	 */
	public static final RegistryObject<Item> ITEM_SHOP = block(CreracesModBlocks.ITEM_SHOP);
	/**
	 * The six fairy orb blocks each get a BlockItem with default properties. block.get() is called
	 * only inside the supplier, so the block entries do not need to be resolved when these lines
	 * run during class initialisation.
	 */
	public static final RegistryObject<Item> DAY_FAIRY_ORB = block(CreracesModBlocks.DAY_FAIRY_ORB);
	public static final RegistryObject<Item> NIGHT_FAIRY_ORB = block(CreracesModBlocks.NIGHT_FAIRY_ORB);
	public static final RegistryObject<Item> SPRING_FAIRY_ORB = block(CreracesModBlocks.SPRING_FAIRY_ORB);
	public static final RegistryObject<Item> SUMMER_FAIRY_ORB = block(CreracesModBlocks.SUMMER_FAIRY_ORB);
	public static final RegistryObject<Item> AUTUMN_FAIRY_ORB = block(CreracesModBlocks.AUTUMN_FAIRY_ORB);
	public static final RegistryObject<Item> WINTER_FAIRY_ORB = block(CreracesModBlocks.WINTER_FAIRY_ORB);
	public static final RegistryObject<Item> THERMOMETER = REGISTRY.register("thermometer", ThermometerItem::new);
	/**
	 * The light and dark orbs are separate blocks from the fairy orbs above and get separate
	 * items.
	 */
	public static final RegistryObject<Item> LIGHT_ORB = block(CreracesModBlocks.LIGHT_ORB);
	public static final RegistryObject<Item> DARK_ORB = block(CreracesModBlocks.DARK_ORB);
	/**
	 * Block items keep no reference to the RegistryObject after the supplier runs. They hold the
	 * Block that block.get() returned when the item was built.
	 */
	public static final RegistryObject<Item> ANDROID_WORKSTATION = block(CreracesModBlocks.ANDROID_WORKSTATION);
	public static final RegistryObject<Item> GOLEM_TABLET = REGISTRY.register("golem_tablet", GolemTabletItem::new);
	/**
	 * Like the altar, the enhancer has active and inactive blocks, each with its own item.
	 */
	public static final RegistryObject<Item> RUNIC_ENHANCER_ACTIVE = block(
			CreracesModBlocks.RUNIC_ENHANCER_ACTIVE);
	public static final RegistryObject<Item> RUNIC_STEPPING_STONE = block(CreracesModBlocks.RUNIC_STEPPING_STONE);
	public static final RegistryObject<Item> RUNIC_CONTROL_PANEL = block(CreracesModBlocks.RUNIC_CONTROL_PANEL);
	public static final RegistryObject<Item> RUNIC_ENHANCER = block(CreracesModBlocks.RUNIC_ENHANCER);
	public static final RegistryObject<Item> ESSENCE = REGISTRY.register("essence", EssenceItem::new);
	/**
	 * Only the initialiser is wrapped across two lines; this is an ordinary block() entry.
	 */
	public static final RegistryObject<Item> MECHANICAL_SOUL_SAND = block(
			CreracesModBlocks.MECHANICAL_SOUL_SAND);
	/**
	 * Spawn eggs take the entity as its RegistryObject, not as a resolved type, so the egg can be
	 * built regardless of when entity types resolve. The two ints are the egg's two packed colour
	 * values, and the four elemental eggs share the same first value.
	 */
	public static final RegistryObject<Item> FIRE_ELEMENTAL_SPAWN_EGG = REGISTRY.register(
			"fire_elemental_spawn_egg",
			() -> new ForgeSpawnEggItem(CreracesModEntities.FIRE_ELEMENTAL, -10079488, -6750208,
					new Item.Properties()));
	public static final RegistryObject<Item> WATER_ELEMENTAL_SPAWN_EGG = REGISTRY.register(
			"water_elemental_spawn_egg",
			() -> new ForgeSpawnEggItem(CreracesModEntities.WATER_ELEMENTAL, -10079488, -16750900,
					new Item.Properties()));
	public static final RegistryObject<Item> EARTH_ELEMENTAL_SPAWN_EGG = REGISTRY.register(
			"earth_elemental_spawn_egg",
			() -> new ForgeSpawnEggItem(CreracesModEntities.EARTH_ELEMENTAL, -10079488, -16724992,
					new Item.Properties()));
	/**
	 * The same egg pattern as the other elementals, fitted onto fewer lines.
	 */
	public static final RegistryObject<Item> AIR_ELEMENTAL_SPAWN_EGG = REGISTRY.register("air_elemental_spawn_egg",
			() -> new ForgeSpawnEggItem(CreracesModEntities.AIR_ELEMENTAL, -10079488, -1, new Item.Properties()));
	public static final RegistryObject<Item> RACE_CHANGE = REGISTRY.register("race_change", RaceChangeItem::new);
	public static final RegistryObject<Item> CLOUD_STAFF = REGISTRY.register("cloud_staff", CloudStaffItem::new);
	/**
	 * Each mermaid colour registers all four slots from its own class's nested Helmet, Chestplate,
	 * Leggings and Boots types. The three colours are independent sets with separate ids.
	 */
	public static final RegistryObject<Item> GREEN_MERMAID_ARMOR_HELMET = REGISTRY.register(
			"green_mermaid_armor_helmet", GreenMermaidArmorItem.Helmet::new);
	public static final RegistryObject<Item> GREEN_MERMAID_ARMOR_CHESTPLATE = REGISTRY.register(
			"green_mermaid_armor_chestplate", GreenMermaidArmorItem.Chestplate::new);
	public static final RegistryObject<Item> GREEN_MERMAID_ARMOR_LEGGINGS = REGISTRY.register(
			"green_mermaid_armor_leggings", GreenMermaidArmorItem.Leggings::new);
	public static final RegistryObject<Item> GREEN_MERMAID_ARMOR_BOOTS = REGISTRY.register(
			"green_mermaid_armor_boots", GreenMermaidArmorItem.Boots::new);
	public static final RegistryObject<Item> YELLOW_MERMAID_ARMOR_HELMET = REGISTRY.register(
			"yellow_mermaid_armor_helmet", YellowMermaidArmorItem.Helmet::new);
	public static final RegistryObject<Item> YELLOW_MERMAID_ARMOR_CHESTPLATE = REGISTRY.register(
			"yellow_mermaid_armor_chestplate", YellowMermaidArmorItem.Chestplate::new);
	public static final RegistryObject<Item> YELLOW_MERMAID_ARMOR_LEGGINGS = REGISTRY.register(
			"yellow_mermaid_armor_leggings", YellowMermaidArmorItem.Leggings::new);
	public static final RegistryObject<Item> YELLOW_MERMAID_ARMOR_BOOTS = REGISTRY.register(
			"yellow_mermaid_armor_boots", YellowMermaidArmorItem.Boots::new);
	public static final RegistryObject<Item> BLUE_MERMAID_ARMOR_HELMET = REGISTRY.register(
			"blue_mermaid_armor_helmet", BlueMermaidArmorItem.Helmet::new);
	public static final RegistryObject<Item> BLUE_MERMAID_ARMOR_CHESTPLATE = REGISTRY.register(
			"blue_mermaid_armor_chestplate", BlueMermaidArmorItem.Chestplate::new);
	public static final RegistryObject<Item> BLUE_MERMAID_ARMOR_LEGGINGS = REGISTRY.register(
			"blue_mermaid_armor_leggings", BlueMermaidArmorItem.Leggings::new);
	public static final RegistryObject<Item> BLUE_MERMAID_ARMOR_BOOTS = REGISTRY.register(
			"blue_mermaid_armor_boots", BlueMermaidArmorItem.Boots::new);
	/**
	 * The diving suit registers a full four-slot set, in the same slot order as the mermaid armor.
	 */
	public static final RegistryObject<Item> DIVING_SUIT_ARMOR_HELMET = REGISTRY.register(
			"diving_suit_armor_helmet", DivingSuitArmorItem.Helmet::new);
	public static final RegistryObject<Item> DIVING_SUIT_ARMOR_CHESTPLATE = REGISTRY.register(
			"diving_suit_armor_chestplate", DivingSuitArmorItem.Chestplate::new);
	public static final RegistryObject<Item> DIVING_SUIT_ARMOR_LEGGINGS = REGISTRY.register(
			"diving_suit_armor_leggings", DivingSuitArmorItem.Leggings::new);
	public static final RegistryObject<Item> DIVING_SUIT_ARMOR_BOOTS = REGISTRY.register(
			"diving_suit_armor_boots", DivingSuitArmorItem.Boots::new);
	public static final RegistryObject<Item> PUFFERFISH_JUICE_MIX = REGISTRY.register(
			"pufferfish_juice_mix", PufferfishJuiceMixItem::new);
	/**
	 * The clear armor is a fourth full set whose ids are prefixed clear_armor.
	 */
	public static final RegistryObject<Item> CLEAR_ARMOR_HELMET = REGISTRY.register(
			"clear_armor_helmet", ClearArmorItem.Helmet::new);
	public static final RegistryObject<Item> CLEAR_ARMOR_CHESTPLATE = REGISTRY.register(
			"clear_armor_chestplate", ClearArmorItem.Chestplate::new);
	public static final RegistryObject<Item> CLEAR_ARMOR_LEGGINGS = REGISTRY.register(
			"clear_armor_leggings", ClearArmorItem.Leggings::new);
	public static final RegistryObject<Item> CLEAR_ARMOR_BOOTS = REGISTRY.register(
			"clear_armor_boots", ClearArmorItem.Boots::new);
	public static final RegistryObject<Item> TOXIC_SURPRISE = block(CreracesModBlocks.TOXIC_SURPRISE);
	/**
	 * This egg has its own pair of colour ints and is tied to the AMOGUS entity entry.
	 */
	public static final RegistryObject<Item> AMOGUS_SPAWN_EGG = REGISTRY.register("amogus_spawn_egg",
			() -> new ForgeSpawnEggItem(CreracesModEntities.AMOGUS, -3407872, -13395457, new Item.Properties()));
	public static final RegistryObject<Item> SPIKES = block(CreracesModBlocks.SPIKES);
	public static final RegistryObject<Item> AERY_SHARD = REGISTRY.register("aery_shard", AeryShardItem::new);
	/**
	 * JAR and JAR_OPEN are distinct blocks, so an open jar is a separate item rather than a state
	 * of one item.
	 */
	public static final RegistryObject<Item> JAR = block(CreracesModBlocks.JAR);
	public static final RegistryObject<Item> JAR_OPEN = block(CreracesModBlocks.JAR_OPEN);
	/**
	 * The four coins are separate Item classes; nothing in this file relates their values.
	 */
	public static final RegistryObject<Item> COIN_BRONZE = REGISTRY.register("coin_bronze", CoinBronzeItem::new);
	public static final RegistryObject<Item> COIN_SILVER = REGISTRY.register("coin_silver", CoinSilverItem::new);
	public static final RegistryObject<Item> COIN_GOLD = REGISTRY.register("coin_gold", CoinGoldItem::new);
	public static final RegistryObject<Item> COIN_PLATINUM = REGISTRY.register("coin_platinum",
			CoinPlatinumItem::new);
	public static final RegistryObject<Item> TEMPERED_GLASS = block(CreracesModBlocks.TEMPERED_GLASS);
	public static final RegistryObject<Item> TEMPERED_GLASS_PANE = block(CreracesModBlocks.TEMPERED_GLASS_PANE);
	public static final RegistryObject<Item> ENCHANTED_DRYAD_APPLE = REGISTRY.register(
			"enchanted_dryad_apple", EnchantedDryadAppleItem::new);
	public static final RegistryObject<Item> DRYAD_APPLE = REGISTRY.register("dryad_apple", DryadAppleItem::new);
	public static final RegistryObject<Item> PUFFERFISH_JUICE = REGISTRY.register("pufferfish_juice",
			PufferfishJuiceItem::new);
	public static final RegistryObject<Item> SUNSCREEN = REGISTRY.register("sunscreen", SunscreenItem::new);
	/**
	 * The numeric suffix is part of both the field name and the path. core_1 to core_5 are five
	 * unrelated ids as far as the register is concerned.
	 */
	public static final RegistryObject<Item> CORE_1 = REGISTRY.register("core_1", Core1Item::new);
	public static final RegistryObject<Item> CORE_2 = REGISTRY.register("core_2", Core2Item::new);
	public static final RegistryObject<Item> CORE_3 = REGISTRY.register("core_3", Core3Item::new);
	public static final RegistryObject<Item> CORE_4 = REGISTRY.register("core_4", Core4Item::new);
	public static final RegistryObject<Item> CORE_5 = REGISTRY.register("core_5", Core5Item::new);
	public static final RegistryObject<Item> SLIME_BUCKET = REGISTRY.register("slime_bucket", SlimeBucketItem::new);
	/**
	 * Each block of the dryad wood family gets its own BlockItem with default properties. Only the
	 * door below takes a different route.
	 */
	public static final RegistryObject<Item> DRYAD_LOG = block(CreracesModBlocks.DRYAD_LOG);
	public static final RegistryObject<Item> DRYAD_LEAVES = block(CreracesModBlocks.DRYAD_LEAVES);
	public static final RegistryObject<Item> DRYAD_LOG_CORE = block(CreracesModBlocks.DRYAD_LOG_CORE);
	public static final RegistryObject<Item> DRYAD_PLANKS = block(CreracesModBlocks.DRYAD_PLANKS);
	public static final RegistryObject<Item> DRYAD_STAIRS = block(CreracesModBlocks.DRYAD_STAIRS);
	public static final RegistryObject<Item> DRYAD_SLAB = block(CreracesModBlocks.DRYAD_SLAB);
	public static final RegistryObject<Item> DRYAD_FENCE = block(CreracesModBlocks.DRYAD_FENCE);
	public static final RegistryObject<Item> DRYAD_FENCE_GATE = block(CreracesModBlocks.DRYAD_FENCE_GATE);
	public static final RegistryObject<Item> DRYAD_BUTTON = block(CreracesModBlocks.DRYAD_BUTTON);
	public static final RegistryObject<Item> DRYAD_TRAPDOOR = block(CreracesModBlocks.DRYAD_TRAPDOOR);
	/**
	 * The door is the only entry routed through doubleBlock, which builds a DoubleHighBlockItem
	 * rather than a plain BlockItem. That item class is the one vanilla uses for two-block-tall
	 * blocks such as doors.
	 */
	public static final RegistryObject<Item> DRYAD_DOOR = doubleBlock(CreracesModBlocks.DRYAD_DOOR);
	public static final RegistryObject<Item> DRYAD_SAP = REGISTRY.register("dryad_sap", DryadSapItem::new);
	public static final RegistryObject<Item> DRYAD_WOOD = block(CreracesModBlocks.DRYAD_WOOD);
	public static final RegistryObject<Item> DRYAD_PRESSURE_PLATE = block(CreracesModBlocks.DRYAD_PRESSURE_PLATE);
	public static final RegistryObject<Item> SCORCHED_OAK_LOG = block(CreracesModBlocks.SCORCHED_OAK_LOG);
	public static final RegistryObject<Item> GOLDEN_ARROW = REGISTRY.register("golden_arrow", GoldenArrowItem::new);
	/**
	 * Each crystal bud stage is its own block, so stages 0 to 3 and the budding block each become
	 * separate items.
	 */
	public static final RegistryObject<Item> DWARF_CRYSTAL_BUD_0 = block(CreracesModBlocks.DWARF_CRYSTAL_BUD_0);
	public static final RegistryObject<Item> DWARF_CRYSTAL_BUD_1 = block(CreracesModBlocks.DWARF_CRYSTAL_BUD_1);
	public static final RegistryObject<Item> DWARF_CRYSTAL_BUD_2 = block(CreracesModBlocks.DWARF_CRYSTAL_BUD_2);
	public static final RegistryObject<Item> DWARF_CRYSTAL_BUD_3 = block(CreracesModBlocks.DWARF_CRYSTAL_BUD_3);
	public static final RegistryObject<Item> BUDDING_DWARF_CRYSTAL = block(
			CreracesModBlocks.BUDDING_DWARF_CRYSTAL);
	public static final RegistryObject<Item> DWARF_CRYSTAL_BLOCK = block(CreracesModBlocks.DWARF_CRYSTAL_BLOCK);
	/**
	 * The plain crystal item uses its own class, unlike the crystal blocks above, which are block
	 * items.
	 */
	public static final RegistryObject<Item> DWARF_CRYSTAL = REGISTRY.register("dwarf_crystal",
			DwarfCrystalItem::new);
	public static final RegistryObject<Item> DRYAD_ROOT = block(CreracesModBlocks.DRYAD_ROOT);
	public static final RegistryObject<Item> DRYAD_PETRIFIED_WOOD = block(
			CreracesModBlocks.DRYAD_PETRIFIED_WOOD);
	public static final RegistryObject<Item> DRYAD_LANTERN = block(CreracesModBlocks.DRYAD_LANTERN);
	public static final RegistryObject<Item> DRYAD_EXPANSION_PANEL = block(
			CreracesModBlocks.DRYAD_EXPANSION_PANEL);
	public static final RegistryObject<Item> GOLDEN_DRYAD_APPLE = REGISTRY.register("golden_dryad_apple",
			GoldenDryadAppleItem::new);
	public static final RegistryObject<Item> FLOWER_STAFF = REGISTRY.register("flower_staff",
			FlowerStaffItem::new);
	public static final RegistryObject<Item> TOWEL = REGISTRY.register("towel", TowelItem::new);
	public static final RegistryObject<Item> RACE_MONOCLE = REGISTRY.register("race_monocle",
			RaceMonocleItem::new);
	public static final RegistryObject<Item> FAIRY_OAK_STAIRS = block(CreracesModBlocks.FAIRY_OAK_STAIRS);
	public static final RegistryObject<Item> FAIRY_SPRUCE_STAIRS = block(CreracesModBlocks.FAIRY_SPRUCE_STAIRS);
	public static final RegistryObject<Item> TECHNO_CROWN = REGISTRY.register("techno_crown",
			TechnoCrownItem::new);
	/**
	 * The base monolith and its five variants are six blocks, each with a default BlockItem.
	 */
	public static final RegistryObject<Item> MONOLITH = block(CreracesModBlocks.MONOLITH);
	public static final RegistryObject<Item> MONOLITH_CLEAR = block(CreracesModBlocks.MONOLITH_CLEAR);
	public static final RegistryObject<Item> MONOLITH_FIRE = block(CreracesModBlocks.MONOLITH_FIRE);
	public static final RegistryObject<Item> MONOLITH_WATER = block(CreracesModBlocks.MONOLITH_WATER);
	public static final RegistryObject<Item> MONOLITH_EARTH = block(CreracesModBlocks.MONOLITH_EARTH);
	public static final RegistryObject<Item> MONOLITH_AIR = block(CreracesModBlocks.MONOLITH_AIR);
	public static final RegistryObject<Item> DRYAD_TOTEM = block(CreracesModBlocks.DRYAD_TOTEM);
	/**
	 * The blueprint is a plain item with its own class, not a block item of the monoliths above.
	 */
	public static final RegistryObject<Item> BLUEPRINT_MONOLITH = REGISTRY.register("blueprint_monolith",
			BlueprintMonolithItem::new);
	public static final RegistryObject<Item> THROWABLE_BARREL = REGISTRY.register("throwable_barrel",
			ThrowableBarrelItem::new);
	public static final RegistryObject<Item> MIRROR = REGISTRY.register("mirror", MirrorItem::new);
	public static final RegistryObject<Item> KITSUNE_SHRINE = block(CreracesModBlocks.KITSUNE_SHRINE);
	/**
	 * The weathered log and bell below are separate blocks from the plain forms and get separate
	 * ids.
	 */
	public static final RegistryObject<Item> RED_STRIPPED_OAK_LOG = block(
			CreracesModBlocks.RED_STRIPPED_OAK_LOG);
	public static final RegistryObject<Item> GENERATE_KITSUNE_PATH = block(
			CreracesModBlocks.GENERATE_KITSUNE_PATH);
	public static final RegistryObject<Item> WEATHERED_RED_STRIPPED_OAK_LOG = block(
			CreracesModBlocks.WEATHERED_RED_STRIPPED_OAK_LOG);
	public static final RegistryObject<Item> TORI_BELL = block(CreracesModBlocks.TORI_BELL);
	public static final RegistryObject<Item> WEATHERED_TORI_BELL = block(CreracesModBlocks.WEATHERED_TORI_BELL);
	/**
	 * Registered under the path fsgd with its own item class.
	 */
	public static final RegistryObject<Item> FSGD = REGISTRY.register("fsgd", FsgdItem::new);
	public static final RegistryObject<Item> OCEANIC_STATUE = block(CreracesModBlocks.OCEANIC_STATUE);
	public static final RegistryObject<Item> GOBLIN_HAMMER = REGISTRY.register("goblin_hammer",
			GoblinHammerItem::new);
	public static final RegistryObject<Item> GOBLIN_AIRSHIP_CRATE = REGISTRY.register("goblin_airship_crate",
			GoblinAirshipCrateItem::new);
	public static final RegistryObject<Item> MANA_POTION = REGISTRY.register("mana_potion", ManaPotionItem::new);
	public static final RegistryObject<Item> HEALTH_POTION = REGISTRY.register("health_potion",
			HealthPotionItem::new);
	/**
	 * The armed and unarmed landmine are two blocks, so both have items with separate ids.
	 */
	public static final RegistryObject<Item> LANDMINE = block(CreracesModBlocks.LANDMINE);
	public static final RegistryObject<Item> LANDMINE_ACTIVE = block(CreracesModBlocks.LANDMINE_ACTIVE);
	public static final RegistryObject<Item> ENERGY_POTION = REGISTRY.register("energy_potion",
			EnergyPotionItem::new);
	/**
	 * Colour ints are specific to this egg; the entity comes from CreracesModEntities.BABOMB.
	 */
	public static final RegistryObject<Item> BABOMB_SPAWN_EGG = REGISTRY.register("babomb_spawn_egg",
			() -> new ForgeSpawnEggItem(CreracesModEntities.BABOMB, -13408768, -4561658, new Item.Properties()));
	public static final RegistryObject<Item> GOBLIN_TURRET_CRATE = REGISTRY.register("goblin_turret_crate",
			GoblinTurretCrateItem::new);
	/**
	 * Six crystal colours, each a distinct item class with its own path.
	 */
	public static final RegistryObject<Item> CRYSTAL_RED = REGISTRY.register("crystal_red", CrystalRedItem::new);
	public static final RegistryObject<Item> CRYSTAL_ORANGE = REGISTRY.register("crystal_orange",
			CrystalOrangeItem::new);
	public static final RegistryObject<Item> CRYSTAL_YELLOW = REGISTRY.register("crystal_yellow",
			CrystalYellowItem::new);
	public static final RegistryObject<Item> CRYSTAL_GREEN = REGISTRY.register("crystal_green",
			CrystalGreenItem::new);
	public static final RegistryObject<Item> CRYSTAL_BLUE = REGISTRY.register("crystal_blue", CrystalBlueItem::new);
	public static final RegistryObject<Item> CRYSTAL_CYAN = REGISTRY.register("crystal_cyan", CrystalCyanItem::new);
	public static final RegistryObject<Item> ANGELIC_SCULPTURE = block(CreracesModBlocks.ANGELIC_SCULPTURE);
	public static final RegistryObject<Item> VOLCANIC_IDOL = block(CreracesModBlocks.VOLCANIC_IDOL);
	public static final RegistryObject<Item> VOLCANIC_ROCK = block(CreracesModBlocks.VOLCANIC_ROCK);
	public static final RegistryObject<Item> VOLCANIC_ROCK_HARDENED = block(
			CreracesModBlocks.VOLCANIC_ROCK_HARDENED);
	public static final RegistryObject<Item> UMBRELLA = REGISTRY.register("umbrella", UmbrellaItem::new);
	/**
	 * The ratkin egg is tied to CreracesModEntities.RATKIN with its own colour pair.
	 */
	public static final RegistryObject<Item> RATKIN_SPAWN_EGG = REGISTRY.register("ratkin_spawn_egg",
			() -> new ForgeSpawnEggItem(CreracesModEntities.RATKIN, -9094627, -8445406, new Item.Properties()));
	public static final RegistryObject<Item> RAT_SCEPTRE = REGISTRY.register("rat_sceptre", RatSceptreItem::new);
	public static final RegistryObject<Item> RAT_DEN_CENTER = block(CreracesModBlocks.RAT_DEN_CENTER);
	public static final RegistryObject<Item> RAT_HOLE = block(CreracesModBlocks.RAT_HOLE);
	public static final RegistryObject<Item> PENNY = REGISTRY.register("penny", PennyItem::new);
	public static final RegistryObject<Item> DIME = REGISTRY.register("dime", DimeItem::new);
	public static final RegistryObject<Item> DRYAD_LEAVES_FLOWERING = block(
			CreracesModBlocks.DRYAD_LEAVES_FLOWERING);
	public static final RegistryObject<Item> DRYAD_LEAVES_FRUIT = block(CreracesModBlocks.DRYAD_LEAVES_FRUIT);
	public static final RegistryObject<Item> PAPER_LANTERN = block(CreracesModBlocks.PAPER_LANTERN);
	/**
	 * The field name is used as it stands; the registered path comes from the block id, so it need
	 * not match the field.
	 */
	public static final RegistryObject<Item> PAPER_LANTER_ROPE = block(CreracesModBlocks.PAPER_LANTER_ROPE);
	public static final RegistryObject<Item> KITSUNE_STATUE = block(CreracesModBlocks.KITSUNE_STATUE);
	public static final RegistryObject<Item> COOKED_MEAT_CLUB = REGISTRY.register("cooked_meat_club",
			CookedMeatClubItem::new);
	public static final RegistryObject<Item> MEAT_CLUB = REGISTRY.register("meat_club", MeatClubItem::new);
	public static final RegistryObject<Item> RAT_TOOTH = REGISTRY.register("rat_tooth", RatToothItem::new);
	/**
	 * CLOUD is a block item, separate from the CLOUD_STAFF item registered earlier.
	 */
	public static final RegistryObject<Item> CLOUD = block(CreracesModBlocks.CLOUD);
	public static final RegistryObject<Item> MACHINE_UPGRADE_1 = REGISTRY.register("machine_upgrade_1",
			MachineUpgrade1Item::new);
	public static final RegistryObject<Item> BEAR_SCULPTURE = block(CreracesModBlocks.BEAR_SCULPTURE);
	public static final RegistryObject<Item> VILLAGE_HARASSER = block(CreracesModBlocks.VILLAGE_HARASSER);
	public static final RegistryObject<Item> OLD_BELL = REGISTRY.register("old_bell", OldBellItem::new);
	public static final RegistryObject<Item> SUMMONING_STAFF = REGISTRY.register("summoning_staff",
			SummoningStaffItem::new);
	/**
	 * The base powder and its three coloured variants are four separate items.
	 */
	public static final RegistryObject<Item> SUMMONING_POWDER = REGISTRY.register("summoning_powder",
			SummoningPowderItem::new);
	public static final RegistryObject<Item> MORTAR_PESTLE = block(CreracesModBlocks.MORTAR_PESTLE);
	public static final RegistryObject<Item> SUMMONING_POWDER_GREEN = REGISTRY.register(
			"summoning_powder_green", SummoningPowderGreenItem::new);
	public static final RegistryObject<Item> SUMMONING_POWDER_PURPLE = REGISTRY.register(
			"summoning_powder_purple", SummoningPowderPurpleItem::new);
	public static final RegistryObject<Item> SUMMONING_POWDER_BROWN = REGISTRY.register(
			"summoning_powder_brown", SummoningPowderBrownItem::new);
	public static final RegistryObject<Item> COMMANDING_STAFF = REGISTRY.register("commanding_staff",
			CommandingStaffItem::new);
	public static final RegistryObject<Item> EQUIPMENT_MANAGER = REGISTRY.register("equipment_manager",
			EquipmentManagerItem::new);
	public static final RegistryObject<Item> ESSENCE_DEATH = REGISTRY.register("essence_death",
			EssenceDeathItem::new);
	public static final RegistryObject<Item> ESSENCE_LANTERN = REGISTRY.register("essence_lantern",
			EssenceLanternItem::new);
	public static final RegistryObject<Item> ESSENCE_SUMMON = REGISTRY.register("essence_summon",
			EssenceSummonItem::new);
	public static final RegistryObject<Item> RED_PANDA_PLUSH = block(CreracesModBlocks.RED_PANDA_PLUSH);
	public static final RegistryObject<Item> RATKIN_WORKSTATION = block(CreracesModBlocks.RATKIN_WORKSTATION);
	/**
	 * The gun, magazine and ammo are three separate items; no link between them is declared in
	 * this register.
	 */
	public static final RegistryObject<Item> RATLING_GUN = REGISTRY.register("ratling_gun", RatlingGunItem::new);
	public static final RegistryObject<Item> RATLING_GUN_MAGAZINE = REGISTRY.register("ratling_gun_magazine",
			RatlingGunMagazineItem::new);
	public static final RegistryObject<Item> RATLING_GUN_AMMO = REGISTRY.register("ratling_gun_ammo",
			RatlingGunAmmoItem::new);
	/**
	 * These four staffs get model properties in clientLoad. Renaming or removing one of them also
	 * breaks that method.
	 */
	public static final RegistryObject<Item> FIRE_STAFF = REGISTRY.register("fire_staff", FireStaffItem::new);
	public static final RegistryObject<Item> WATER_STAFF = REGISTRY.register("water_staff", WaterStaffItem::new);
	public static final RegistryObject<Item> EARTH_STAFF = REGISTRY.register("earth_staff", EarthStaffItem::new);
	public static final RegistryObject<Item> AIR_STAFF = REGISTRY.register("air_staff", AirStaffItem::new);
	/**
	 * Only the helmet of this armor class is registered, as with THE_MASK_HELMET further down.
	 */
	public static final RegistryObject<Item> KITSUNE_MASK_HELMET = REGISTRY.register("kitsune_mask_helmet",
			KitsuneMaskItem.Helmet::new);
	public static final RegistryObject<Item> DEATH_RAY = REGISTRY.register("death_ray", DeathRayItem::new);
	public static final RegistryObject<Item> BLINDING_DART = REGISTRY.register("blinding_dart",
			BlindingDartItem::new);
	public static final RegistryObject<Item> SPECTRAL_SKYFALL = REGISTRY.register("spectral_skyfall",
			SpectralSkyfallItem::new);
	public static final RegistryObject<Item> HARPY_FEATHER = REGISTRY.register("harpy_feather",
			HarpyFeatherItem::new);
	public static final RegistryObject<Item> SLINGSHOT = REGISTRY.register("slingshot", SlingshotItem::new);
	public static final RegistryObject<Item> RATKIN_BULLET = REGISTRY.register("ratkin_bullet",
			RatkinBulletItem::new);
	public static final RegistryObject<Item> CRIMSON_SKYFALL = REGISTRY.register("crimson_skyfall",
			CrimsonSkyfallItem::new);
	public static final RegistryObject<Item> SHADOW_ARROW = REGISTRY.register("shadow_arrow",
			ShadowArrowItem::new);
	public static final RegistryObject<Item> WATER_GUN = REGISTRY.register("water_gun", WaterGunItem::new);
	public static final RegistryObject<Item> BUBBLE = REGISTRY.register("bubble", BubbleItem::new);
	/**
	 * Stone brick variants 0 to 9 and generator variants 1 to 4 each get a default BlockItem.
	 * Since every path comes from its block, each field must name the block constant it is meant
	 * to wrap.
	 */
	public static final RegistryObject<Item> STONE_BRICKS_GEN_1 = block(CreracesModBlocks.STONE_BRICKS_GEN_1);
	public static final RegistryObject<Item> STONE_BRICKS_1 = block(CreracesModBlocks.STONE_BRICKS_1);
	public static final RegistryObject<Item> STONE_BRICKS_2 = block(CreracesModBlocks.STONE_BRICKS_2);
	public static final RegistryObject<Item> STONE_BRICKS_3 = block(CreracesModBlocks.STONE_BRICKS_3);
	public static final RegistryObject<Item> STONE_BRICKS_4 = block(CreracesModBlocks.STONE_BRICKS_4);
	public static final RegistryObject<Item> STONE_BRICKS_5 = block(CreracesModBlocks.STONE_BRICKS_5);
	public static final RegistryObject<Item> STONE_BRICKS_6 = block(CreracesModBlocks.STONE_BRICKS_6);
	public static final RegistryObject<Item> STONE_BRICKS_7 = block(CreracesModBlocks.STONE_BRICKS_7);
	public static final RegistryObject<Item> STONE_BRICKS_8 = block(CreracesModBlocks.STONE_BRICKS_8);
	public static final RegistryObject<Item> STONE_BRICKS_9 = block(CreracesModBlocks.STONE_BRICKS_9);
	public static final RegistryObject<Item> STONE_BRICKS_0 = block(CreracesModBlocks.STONE_BRICKS_0);
	public static final RegistryObject<Item> STONE_BRICKS_GEN_2 = block(CreracesModBlocks.STONE_BRICKS_GEN_2);
	public static final RegistryObject<Item> STONE_BRICKS_GEN_3 = block(CreracesModBlocks.STONE_BRICKS_GEN_3);
	public static final RegistryObject<Item> STONE_BRICKS_GEN_4 = block(CreracesModBlocks.STONE_BRICKS_GEN_4);
	/**
	 * A single-slot registration taken from the nested Helmet type.
	 */
	public static final RegistryObject<Item> THE_MASK_HELMET = REGISTRY.register("the_mask_helmet",
			TheMaskItem.Helmet::new);
	public static final RegistryObject<Item> GNAWSTONE_SHARD = REGISTRY.register("gnawstone_shard",
			GnawstoneShardItem::new);
	public static final RegistryObject<Item> GNAWSTONE = block(CreracesModBlocks.GNAWSTONE);
	public static final RegistryObject<Item> GNAWSTONE_DUST = REGISTRY.register("gnawstone_dust",
			GnawstoneDustItem::new);
	public static final RegistryObject<Item> GUIDE_BOOK = REGISTRY.register("guide_book", GuideBookItem::new);
	public static final RegistryObject<Item> POISON_SPIKES = block(CreracesModBlocks.POISON_SPIKES);
	public static final RegistryObject<Item> KITSUNE_MOUNTAIN_SHRINE = block(
			CreracesModBlocks.KITSUNE_MOUNTAIN_SHRINE);
	/**
	 * GOAL and CHECKPOINT use the two-argument block() with their own properties. m_41487_ is
	 * applied with 1 here and with 9 for the checkpoint, and each call creates a new Properties,
	 * so neither setting reaches any other item.
	 */
	public static final RegistryObject<Item> GOAL = block(CreracesModBlocks.GOAL, new Item.Properties().m_41487_(1));
	public static final RegistryObject<Item> CHECKPOINT = block(CreracesModBlocks.CHECKPOINT,
			new Item.Properties().m_41487_(9));
	/**
	 * From here on the entries return to the default block() and plain-item patterns.
	 */
	public static final RegistryObject<Item> DRYAD_SAPLING = block(CreracesModBlocks.DRYAD_SAPLING);
	public static final RegistryObject<Item> ENCHANTED_GOLDEN_DRYAD_APPLE = REGISTRY.register(
			"enchanted_golden_dryad_apple", EnchantedGoldenDryadAppleItem::new);
	public static final RegistryObject<Item> STRUCTURE_LOCATOR = REGISTRY.register("structure_locator",
			StructureLocatorItem::new);
	/**
	 * This is the last field and the last supplier added to the register. New items go anywhere
	 * above the helpers, as long as they stay below REGISTRY.
	 */
	public static final RegistryObject<Item> BRUSH = REGISTRY.register("brush", BrushItem::new);

	/**
	 * Default overload: each call creates a new Item.Properties, so items made through it never
	 * share a builder. A shared instance would carry a setting made for one item into every block
	 * item that used it.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return block(block, new Item.Properties());
	}

	/**
	 * Registers a BlockItem under the block's path, obtained from block.getId() through m_135815_.
	 * getId() is readable before the block exists, but block.get() is kept inside the supplier
	 * because it resolves only after the block registry event. Blocks register before items, so
	 * the block is present when this supplier runs. If two calls used blocks with the same path,
	 * the register would reject the second as a duplicate.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block, Item.Properties properties) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), properties));
	}

	/**
	 * The same defaulting as the single-argument block(), giving each double-height item its own
	 * fresh Properties.
	 */
	private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block) {
		return doubleBlock(block, new Item.Properties());
	}

	/**
	 * Mirrors the two-argument block(): the path comes from the block id and the block is resolved
	 * lazily. The only difference is that the supplier builds a DoubleHighBlockItem instead of a
	 * BlockItem.
	 */
	private static RegistryObject<Item> doubleBlock(RegistryObject<Block> block, Item.Properties properties) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new DoubleHighBlockItem(block.get(), properties));
	}

	/**
	 * Runs once in client setup, after item registration has finished, so the get() calls on the
	 * RegistryObjects below resolve to real items. Each call binds a named float property to one
	 * item. The item's model overrides then choose a model by that value: a value meets a
	 * predicate when it is at least the threshold, and the last matching override in the model
	 * file wins. For example, with overrides at 1 and 2, a value of 2 picks the second and 1.5
	 * picks the first.
	 */
	@SubscribeEvent
	@OnlyIn(Dist.CLIENT)
	public static void clientLoad(FMLClientSetupEvent event) {
		// Setup handlers can run in parallel across mods, while work passed to enqueueWork runs
		// afterwards on the main thread. Queuing it here keeps all writes to ItemProperties on one
		// thread.
		event.enqueueWork(() -> {
			// The id is parsed from creraces:essence_summon_type into namespace and path; that
			// full name must match the predicate key in the item's model file. The value comes
			// only from the stack, cast to float, so two stacks of this item can show different
			// models. The level, entity and fourth int argument are ignored.
			ItemProperties.register(ESSENCE_SUMMON.get(), ResourceLocation.parse("creraces:essence_summon_type"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) EssenceSummonReturnTypeProcedure.execute(itemStackToRender));
			// Unlike the essence property, the four elemental staffs read their mode from the
			// entity passed in, not from the stack, so two fire staffs seen with the same entity
			// report the same value. The renderer passes a null entity when the stack has no
			// holder, for example a dropped item, and the value in that case depends on the
			// procedure.
			ItemProperties.register(FIRE_STAFF.get(), ResourceLocation.parse("creraces:fire_staff_mode"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) FireStaffReturnModeProcedure.execute(entity));
			// The same shape as the fire staff line, with its own procedure and property name. If
			// the name does not match the key in the water staff's model file, its overrides never
			// apply.
			ItemProperties.register(WATER_STAFF.get(), ResourceLocation.parse("creraces:water_staff_mode"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) WaterStaffReturnModeProcedure.execute(entity));
			// ResourceLocation.parse throws on a malformed id. An exception here would end the
			// queued task, leaving the air staff property below unregistered.
			ItemProperties.register(EARTH_STAFF.get(), ResourceLocation.parse("creraces:earth_staff_mode"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) EarthStaffReturnModeProcedure.execute(entity));
			// AIR_STAFF.get() returns the item built by the air_staff supplier. A staff added to
			// the register gets no mode-driven model until a matching line is added to this task.
			ItemProperties.register(AIR_STAFF.get(), ResourceLocation.parse("creraces:air_staff_mode"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) AirStaffReturnModeProcedure.execute(entity));
		});
	}
}
