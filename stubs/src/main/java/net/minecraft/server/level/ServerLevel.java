// Stand-in for the game's ServerLevel: a level on the server side, ticking its time and entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private final StructureTemplateManager structureManager = new StructureTemplateManager();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	// getServer
	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	// getDataStorage
	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	// players
	@Override
	@SuppressWarnings("unchecked")
	public List<ServerPlayer> m_6907_() {
		return (List<ServerPlayer>) super.m_6907_();
	}

	// getEntity(UUID)
	public Entity m_8791_(UUID uuid) {
		for (Entity entity : entities)
			if (entity.m_20148_().equals(uuid))
				return entity;
		return null;
	}

	// sendParticles: no client watches particles here
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// The game returns how many players it sent the particles to; here it is always 0 and
		// nothing is sent.
		return 0;
	}

	// getStructureManager
	public StructureTemplateManager m_215082_() {
		return structureManager;
	}

	/** One game tick: time advances, the due block ticks run, then every entity (players included) ticks. */
	public void tick() {
		tickTime();
		tickBlocks();
		for (Entity entity : new ArrayList<>(entities))
			if (!entity.isRemoved() && entity.m_9236_() == this) {
				entity.m_8119_();
				touchBlocks(entity);
			}
	}

	/** An entity is inside the block at its feet and stands on the block just below them. */
	private void touchBlocks(Entity entity) {
		BlockPos inside = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		BlockPos below = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_() - 0.2, entity.m_20189_());
		if (m_8055_(inside).m_60734_() != Blocks.f_50016_ && !entity.isRemoved())
			m_8055_(inside).m_60734_().m_7892_(m_8055_(inside), this, inside, entity);
		if (!below.equals(inside) && m_8055_(below).m_60734_() != Blocks.f_50016_ && !entity.isRemoved())
			m_8055_(below).m_60734_().m_141947_(this, below, m_8055_(below), entity);
	}
}
