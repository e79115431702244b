/*
 * A path-finding mob whose m_6071_ handler runs the inherited handling, then
 * RemainsResurrectProcedure with its level, itself and the Player. RemainsUndeadEntity does
 * exactly the same in separate code.
 */
package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.RemainsResurrectProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RemainsEntity extends PathfinderMob {
	public RemainsEntity(EntityType<RemainsEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public InteractionResult m_6071_(Player sourceentity, InteractionHand hand) {
		// The superclass's result is what the method returns; the procedure call that follows does
		// not change it.
		InteractionResult retval = super.m_6071_(sourceentity, hand);
		RemainsResurrectProcedure.execute(this.m_9236_(), this, sourceentity);
		return retval;
	}
}
