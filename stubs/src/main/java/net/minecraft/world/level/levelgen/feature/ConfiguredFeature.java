// Stand-in for the game's ConfiguredFeature: a world-generation feature with its settings (data the game loads; only named by key here).
package net.minecraft.world.level.levelgen.feature;

public class ConfiguredFeature<FC, F> {
}
