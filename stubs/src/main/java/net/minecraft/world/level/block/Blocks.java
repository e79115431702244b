// Stand-in for the game's Blocks: the vanilla blocks the mod names and a few it can meet, registered under their ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
	public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_().m_280170_().noOcclusion())); // AIR
	public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
	public static final Block f_50493_ = register("dirt", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56739_))); // DIRT
	public static final Block f_50546_ = register("coarse_dirt", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56739_))); // COARSE_DIRT
	public static final Block f_50652_ = register("cobblestone", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F))); // COBBLESTONE
	/**
	 * A plain block here, so unlike the game's sand it never falls.
	 */
	public static final Block f_49992_ = register("sand", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F))); // SAND
	public static final Block GLASS = register("glass", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.3F).noOcclusion()));
	public static final Block f_50041_ = register("white_wool", new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.8F).m_278183_())); // WHITE_WOOL
	// Vanilla blocks the mod's recipes, animations and arena markers name, whose ids the code does not tell; they
	// are registered under their field names.
	public static final Block f_50353_ = register("f_50353_", new Block(BlockBehaviour.Properties.m_284310_()));
	public static final Block f_50575_ = register("f_50575_", new Block(BlockBehaviour.Properties.m_284310_()));
	public static final Block f_50112_ = register("f_50112_", new Block(BlockBehaviour.Properties.m_284310_()));
	// The marker blocks TheFairyTreeEnterProcedure looks for where the kitsune arena and area stand.
	public static final Block f_50282_ = register("f_50282_", new Block(BlockBehaviour.Properties.m_284310_()));
	public static final Block f_50472_ = register("f_50472_", new Block(BlockBehaviour.Properties.m_284310_()));
	// Water as a plain block: an entity whose feet are in it is in water.
	public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.m_284310_().noOcclusion()) {
		@Override
		public FluidState m_5888_(BlockState state) {
			return Fluids.f_76193_.m_76068_(false);
		}
	});
	public static final Block IRON_ORE = register("iron_ore", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(3.0F, 3.0F)));
	public static final Block GOLD_ORE = register("gold_ore", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(3.0F, 3.0F)));
	public static final Block COPPER_ORE = register("copper_ore", new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(3.0F, 3.0F)));

	// Tag members the game would load from data: vanilla's dirt tag, and air in forge:air (the tag
	// the mod tests for an empty block).
	static {
		BlockTags.create(new ResourceLocation("minecraft", "dirt")).add(f_50493_);
		BlockTags.create(new ResourceLocation("minecraft", "dirt")).add(f_50546_);
		BlockTags.create(new ResourceLocation("forge", "air")).add(f_50016_);
	}

	private static Block register(String id, Block block) {
		ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
		return block;
	}
}
