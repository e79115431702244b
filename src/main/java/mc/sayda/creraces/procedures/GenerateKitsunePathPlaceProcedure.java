/*
 * Clears the block at the position first. Then, on a server, it looks up the saved template and
 * stamps it with its origin at that same position, so the structure takes the cleared spot.
 */
package mc.sayda.creraces.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Replaces the path marker block with the "kitsune_path" structure, placed at the marker.
 */
public class GenerateKitsunePathPlaceProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Flag 3 both updates neighbours and sends the change to clients.
		world.m_7731_(BlockPos.m_274561_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
		if (world instanceof ServerLevel _level) {
			// If no template comes back, nothing is placed and only the cleared block remains.
			StructureTemplate template = _level.m_215082_().m_230359_(ResourceLocation.fromNamespaceAndPath("creraces", "kitsune_path"));
			// Placement uses no rotation or mirror, the level's own random source, and flag 3
			// again.
			if (template != null)
				template.m_230328_(_level, BlockPos.m_274561_(x, y, z), BlockPos.m_274561_(x, y, z), new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
		}
	}
}
