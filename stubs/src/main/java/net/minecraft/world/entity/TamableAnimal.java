// Stand-in for the game's TamableAnimal: an animal a player can tame and own.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
	private boolean tame;
	private UUID ownerUUID;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	// isTame
	public boolean m_21824_() {
		return tame;
	}

	// tame: the player becomes the owner
	public void m_21828_(Player player) {
		tame = true;
		ownerUUID = player.m_20148_();
	}

	// getOwner: the owning player when it is in this level
	public LivingEntity m_269323_() {
		if (ownerUUID == null)
			return null;
		for (Player player : m_9236_().m_6907_())
			if (player.m_20148_().equals(ownerUUID))
				return player;
		return null;
	}

	// isOwnedBy
	public boolean m_21830_(LivingEntity entity) {
		return entity == m_269323_();
	}
}
