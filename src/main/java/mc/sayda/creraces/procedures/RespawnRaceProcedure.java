package mc.sayda.creraces.procedures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * On a first race choice, leaves the player as freshly spawned: full health, full food and no
 * respawn point of their own, so a death sends them to the world spawn.
 */
public class RespawnRaceProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_(_entity.m_21233_());
		if (entity instanceof Player _player) {
			// 20 is a full food bar, and saturation 5 is what a new player starts with.
			_player.m_36324_().m_38705_(20);
			_player.m_36324_().m_38717_(5);
		}
		// A null position in the overworld clears the respawn point; false, false means not forced
		// and no message.
		if (entity instanceof ServerPlayer _serverPlayer)
			_serverPlayer.m_9158_(Level.f_46428_, null, 0, false, false);
	}
}
