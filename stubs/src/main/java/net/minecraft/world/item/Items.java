// Stand-in for the game's Items: the vanilla items the mod names and the few the smelting table uses, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers the vanilla items the stub needs in the Forge item registry while the class
 * initialises; block items take their id from their block's registry key.
 */
public class Items {
	public static final Item AIR = register("air", new Item(new Item.Properties()));
	public static final Item f_42468_ = register("iron_helmet", new ArmorItem(ArmorItem.Type.HELMET, new Item.Properties().durability(165))); // IRON_HELMET
	public static final Item f_42469_ = register("iron_chestplate", new ArmorItem(ArmorItem.Type.CHESTPLATE, new Item.Properties().durability(240))); // IRON_CHESTPLATE
	public static final Item f_42470_ = register("iron_leggings", new ArmorItem(ArmorItem.Type.LEGGINGS, new Item.Properties().durability(225))); // IRON_LEGGINGS
	public static final Item f_42471_ = register("iron_boots", new ArmorItem(ArmorItem.Type.BOOTS, new Item.Properties().durability(195))); // IRON_BOOTS
	public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().durability(64))); // FLINT_AND_STEEL
	public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties())); // IRON_INGOT
	public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
	public static final Item COPPER_INGOT = register("copper_ingot", new Item(new Item.Properties()));
	public static final Item RAW_IRON = register("raw_iron", new Item(new Item.Properties()));
	public static final Item RAW_GOLD = register("raw_gold", new Item(new Item.Properties()));
	public static final Item RAW_COPPER = register("raw_copper", new Item(new Item.Properties()));
	public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16))); // BUCKET
	public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41487_(1))); // WATER_BUCKET
	public static final Item f_42448_ = register("lava_bucket", new Item(new Item.Properties().m_41487_(1))); // LAVA_BUCKET
	/**
	 * Redstone is a plain item here, unlike the game, where it is a block item that places
	 * redstone wire.
	 */
	public static final Item f_42451_ = register("redstone", new Item(new Item.Properties())); // REDSTONE
	public static final Item f_42501_ = register("sugar", new Item(new Item.Properties())); // SUGAR
	public static final Item BREAD = register("bread", new Item(new Item.Properties().m_41489_(new FoodProperties(5, 0.6F))));
	// Vanilla items the mod's tags hold (the Kitsune riddles' answers, the Oread's stone, bone meal for saplings).
	public static final Item LEATHER = register("leather", new Item(new Item.Properties()));
	/**
	 * Cactus, lily pad, bamboo, sandstone, lightning rod, obsidian and netherrack are plain items
	 * here, unlike the game's block items, so Item.byBlock does not map their blocks to them.
	 */
	public static final Item CACTUS = register("cactus", new Item(new Item.Properties()));
	public static final Item LILY_PAD = register("lily_pad", new Item(new Item.Properties()));
	public static final Item BAMBOO = register("bamboo", new Item(new Item.Properties()));
	public static final Item BONE_MEAL = register("bone_meal", new BoneMealItem(new Item.Properties()));
	public static final Item SANDSTONE = register("sandstone", new Item(new Item.Properties()));
	public static final Item LIGHTNING_ROD = register("lightning_rod", new Item(new Item.Properties()));
	public static final Item OBSIDIAN = register("obsidian", new Item(new Item.Properties()));
	public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
	public static final Item NETHERRACK = register("netherrack", new Item(new Item.Properties()));
	public static final Item f_42516_ = register("paper", new Item(new Item.Properties())); // PAPER
	// Vanilla items the mod's recipes and animations name, whose ids the code does not tell; they
	// are registered under their field names.
	public static final Item f_42534_ = register("f_42534_", new Item(new Item.Properties()));
	public static final Item f_42401_ = register("f_42401_", new Item(new Item.Properties()));
	public static final Item f_42613_ = register("f_42613_", new Item(new Item.Properties()));
	public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties())); // GLASS_BOTTLE
	public static final Item STONE = blockItem(Blocks.STONE);
	public static final Item DIRT = blockItem(Blocks.f_50493_);
	public static final Item COARSE_DIRT = blockItem(Blocks.f_50546_);
	public static final Item COBBLESTONE = blockItem(Blocks.f_50652_);
	public static final Item SAND = blockItem(Blocks.f_49992_);
	public static final Item GLASS = blockItem(Blocks.GLASS);
	public static final Item WHITE_WOOL = blockItem(Blocks.f_50041_);
	public static final Item IRON_ORE = blockItem(Blocks.IRON_ORE);
	public static final Item GOLD_ORE = blockItem(Blocks.GOLD_ORE);
	public static final Item COPPER_ORE = blockItem(Blocks.COPPER_ORE);
	static {
		blockItem(Blocks.f_50353_);
		blockItem(Blocks.f_50575_);
		blockItem(Blocks.f_50112_);
	}

	// Tag members the game would load from vanilla's data.
	static {
		// These tags hold only the items added here, fewer than the game's.
		ItemTags.create(new ResourceLocation("minecraft", "dirt")).add(DIRT);
		ItemTags.create(new ResourceLocation("minecraft", "dirt")).add(COARSE_DIRT);
		ItemTags.create(new ResourceLocation("minecraft", "sand")).add(SAND);
		ItemTags.create(new ResourceLocation("minecraft", "wool")).add(WHITE_WOOL);
	}

	private static Item register(String id, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
		return item;
	}

	private static Item blockItem(Block block) {
		return register(ForgeRegistries.BLOCKS.getKey(block).m_135815_(), new BlockItem(block, new Item.Properties()));
	}
}
