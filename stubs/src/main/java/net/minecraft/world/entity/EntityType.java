// Stand-in for the game's EntityType: a kind of entity with its size, a factory and its tags.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	// large fireball
	public static final EntityType<Entity> f_20463_ = new EntityType<>("fireball", 1.0F, 1.0F, false, Entity::new);
	public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", 0.25F, 0.25F, false, ItemEntity::new);
	// player: players are made by the server, not by their type
	public static final EntityType<Player> f_20532_ = new EntityType<>("player", 0.6F, 1.8F, false, null);

	public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", 0.6F, 1.95F, false, Zombie::new);

	static {
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("zombie"), ZOMBIE);
	}

	private final String name;
	private final float width;
	private final float height;
	private final boolean fireImmune;
	private final EntityFactory<T> factory;
	private final Set<TagKey<EntityType<?>>> tags = new HashSet<>();

	public EntityType(String name, float width, float height, boolean fireImmune, EntityFactory<T> factory) {
		this.name = name;
		this.width = width;
		this.height = height;
		this.fireImmune = fireImmune;
		this.factory = factory;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public boolean fireImmune() {
		return fireImmune;
	}

	public Component getDescription() {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
		if (id != null)
			return Component.m_237115_("entity." + id.m_135827_() + "." + id.m_135815_());
		return Component.m_237115_("entity." + (name.contains(":") ? name.replace(':', '.') : "minecraft." + name));
	}

	/** Makes a new entity of this type in the level, or null when the type cannot be made that way. */
	public T create(Level level) {
		return factory == null ? null : factory.create(this, level);
	}

	// create: a new entity placed at the block position, not yet added to the level
	public T m_262451_(ServerLevel level, CompoundTag tag, Consumer<T> setup, BlockPos pos, MobSpawnType reason, boolean alignPosition, boolean invertY) {
		T entity = create(level);
		if (entity == null)
			return null;
		// The tag, reason and both flags are ignored; the game applies the tag, offsets y when
		// aligned and runs a mob's finalizeSpawn.
		entity.moveTo(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.m_213780_().m_188501_() * 360.0F, 0.0F);
		if (setup != null)
			setup.accept(entity);
		return entity;
	}

	// spawn: creates the entity at the block position and adds it to the level
	public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		T entity = m_262451_(level, null, null, pos, reason, false, false);
		if (entity != null)
			level.m_7967_(entity);
		return entity;
	}

	// is(TagKey)
	public boolean m_204039_(TagKey<EntityType<?>> tag) {
		return tags.contains(tag);
	}

	/** Puts this type in a tag (as the tag files do). */
	public void addTag(TagKey<EntityType<?>> tag) {
		tags.add(tag);
	}

	@Override
	public String toString() {
		return name;
	}

	/** Builds a mod's entity type, of the game's default size. */
	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;

		private Builder(EntityFactory<T> factory) {
			this.factory = factory;
		}

		// of
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory) {
			return new Builder<>(factory);
		}

		// build
		public EntityType<T> m_20712_(String name) {
			return new EntityType<>(name, 0.6F, 1.8F, false, factory);
		}
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}
}
