/*
 * A path-finding mob whose m_6071_ handler always reports SUCCESS. After the inherited handling,
 * it calls m_20329_ on the player, passing this airship.
 */
package mc.sayda.creraces.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class GoblinAirshipEntity extends PathfinderMob {
	public GoblinAirshipEntity(EntityType<GoblinAirshipEntity> type, Level world) {
		super(type, world);
	}

	// A right-click boards the airship, which the goblin's abilities then steer.
	@Override
	public InteractionResult m_6071_(Player sourceentity, InteractionHand hand) {
		// This result is fixed before the superclass runs, so whatever InteractionResult the
		// superclass call returns is discarded.
		InteractionResult retval = InteractionResult.SUCCESS;
		super.m_6071_(sourceentity, hand);
		// This runs after the superclass call, whatever that call returned.
		sourceentity.m_20329_(this);
		return retval;
	}
}
