// Stand-in for the game's StructureTemplateManager: the structure templates of the loaded data, by id.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
	// getOrCreate: the stand-in loads no structure files, so every template is an empty one
	public StructureTemplate m_230359_(ResourceLocation id) {
		return new StructureTemplate();
	}
}
