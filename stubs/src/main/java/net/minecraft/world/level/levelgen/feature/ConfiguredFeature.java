// Stand-in for the game's ConfiguredFeature: a world-generation feature with its settings, read from
// data/<namespace>/worldgen/configured_feature/<path>.json. The "minecraft:tree" type is placed (a
// straight trunk, blob foliage and the dirt below, as the game's placers do); other types place nothing.
package net.minecraft.world.level.levelgen.feature;

import java.nio.file.Path;

import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class ConfiguredFeature<FC, F> {
	private final String type;
	private final JsonObject config;

	private ConfiguredFeature(String type, JsonObject config) {
		this.type = type;
		this.config = config;
	}

	/** The configured feature the data files define under the id, or null. */
	public static ConfiguredFeature<?, ?> fromData(ResourceLocation id) {
		Path file = ModLoader.dataFiles("worldgen/configured_feature").get(id);
		if (file == null)
			return null;
		JsonObject json = ModLoader.readJson(file);
		return new ConfiguredFeature<>(json.get("type").getAsString(), json.getAsJsonObject("config"));
	}

	/** Places the feature with its origin at the position; false when it placed nothing. */
	public boolean place(ServerLevel level, RandomSource random, BlockPos origin) {
		if (!type.equals("minecraft:tree"))
			return false;
		JsonObject trunk = config.getAsJsonObject("trunk_placer");
		int height = trunk.get("base_height").getAsInt() + random.nextInt(trunk.get("height_rand_a").getAsInt() + 1) + random.nextInt(trunk.get("height_rand_b").getAsInt() + 1);
		int x = origin.m_123341_(), y0 = origin.m_123342_(), z = origin.m_123343_();
		BlockPos below = new BlockPos(x, y0 - 1, z);
		if (!level.m_8055_(below).m_204336_(BlockTags.create(new ResourceLocation("minecraft:dirt"))) || config.has("force_dirt") && config.get("force_dirt").getAsBoolean())
			level.m_7731_(below, state(config.getAsJsonObject("dirt_provider")), 19);
		// The game replaces only air and other replaceable blocks with logs; this stub overwrites
		// whatever stands there.
		for (int i = 0; i < height; i++)
			level.m_7731_(new BlockPos(x, y0 + i, z), state(config.getAsJsonObject("trunk_provider")), 19);
		// blob foliage around the top of the trunk: wider lower layers, corners left out at random
		JsonObject foliage = config.getAsJsonObject("foliage_placer");
		int radius = foliage.get("radius").getAsInt(), offset = foliage.get("offset").getAsInt();
		for (int y = offset; y >= offset - foliage.get("height").getAsInt(); y--) {
			int r = Math.max(radius - 1 - y / 2, 0);
			for (int dx = -r; dx <= r; dx++)
				for (int dz = -r; dz <= r; dz++) {
					BlockPos pos = new BlockPos(x + dx, y0 + height + y, z + dz);
					boolean corner = Math.abs(dx) == r && Math.abs(dz) == r && (random.nextInt(2) == 0 || y == 0);
					if (!corner && level.m_8055_(pos).m_60734_() == Blocks.f_50016_)
						level.m_7731_(pos, state(config.getAsJsonObject("foliage_provider")), 19);
				}
		}
		// The game returns false when the tree has no room; here a tree always counts as placed.
		return true;
	}

	/** The block state a simple state provider gives: the named block's default state. */
	private static BlockState state(JsonObject provider) {
		return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(provider.getAsJsonObject("state").get("Name").getAsString())).m_49966_();
	}
}
