// Stand-in for the game's Mob: a living entity that can have an attack target.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	/** mobInteract: A player right-clicks the mob with the hand. */
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	// doHurtTarget: a melee hit on the target for the mob's attack damage
	public boolean m_7327_(Entity target) {
		// Damage only; the game's hit also adds knockback and enchantment effects.
		return target.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.MOB_ATTACK), this), (float) m_21051_(Attributes.f_22281_).m_22135_());
	}

	// getTarget / setTarget
	public LivingEntity m_5448_() {
		return target;
	}

	public void m_6710_(LivingEntity target) {
		this.target = target;
	}
}
