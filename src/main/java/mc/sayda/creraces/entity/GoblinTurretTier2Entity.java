/*
 * The second turret tier, with code identical to tier one. Any difference between the tiers in the
 * shared tick and upgrade procedures must come from the entity passed to them.
 */
package mc.sayda.creraces.entity;

import mc.sayda.creraces.procedures.GoblinTurretTickProcedure;
import mc.sayda.creraces.procedures.GoblinTurretUpgradeProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class GoblinTurretTier2Entity extends TamableAnimal {
	public GoblinTurretTier2Entity(EntityType<GoblinTurretTier2Entity> type, Level world) {
		super(type, world);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		GoblinTurretTickProcedure.execute(this);
	}

	@Override
	public InteractionResult m_6071_(Player sourceentity, InteractionHand hand) {
		// The superclass's InteractionResult is what this method returns; the upgrade call after
		// it cannot change that value.
		InteractionResult retval = super.m_6071_(sourceentity, hand);
		// The same argument list as tier one: the level, three values from m_20185_, m_20186_ and
		// m_20189_, this turret and the Player.
		GoblinTurretUpgradeProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this, sourceentity);
		return retval;
	}
}
