// Stand-in for the game's DamageSource: one hit's damage type, and the entities behind it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	private final Entity directEntity;
	private final Entity causingEntity;

	public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
		this.type = type;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public DamageSource(Holder<DamageType> type, Entity entity) {
		this(type, entity, entity);
	}

	public DamageSource(Holder<DamageType> type) {
		this(type, null, null);
	}

	public DamageType type() {
		return type.m_203334_();
	}

	/** getMsgId */
	public String m_19385_() {
		return type().msgId();
	}

	/** getEntity: the entity to blame (the shooter of an arrow, for example). */
	public Entity m_7639_() {
		return causingEntity;
	}

	/** getDirectEntity: the entity that landed the hit (the arrow itself, for example). */
	public Entity m_7640_() {
		return directEntity;
	}

	/** isIndirect: the hit came through something other than the entity to blame. */
	public boolean m_269014_() {
		return causingEntity != directEntity;
	}

	/** is: whether the type has this key. */
	public boolean m_276093_(ResourceKey<DamageType> key) {
		return type.m_203565_(key);
	}

	/** is: whether the type is in this tag. */
	public boolean m_269533_(TagKey<DamageType> tag) {
		return tag.contains(type());
	}

	@Override
	public String toString() {
		return "DamageSource (" + m_19385_() + ")";
	}
}
