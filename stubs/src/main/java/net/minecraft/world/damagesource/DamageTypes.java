// Stand-in for the game's DamageTypes: the vanilla damage type keys, and a registry holding every vanilla type.
package net.minecraft.world.damagesource;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.ModLoader;

public class DamageTypes {
	/**
	 * Only nine keys are declared here, while the game's DamageTypes has one for every vanilla
	 * type; the table below still registers them all.
	 */
	public static final ResourceKey<DamageType> f_268613_ = key("generic");
	public static final ResourceKey<DamageType> f_268433_ = key("magic");
	public static final ResourceKey<DamageType> f_268493_ = key("wither");
	public static final ResourceKey<DamageType> f_268468_ = key("in_fire");
	public static final ResourceKey<DamageType> f_268464_ = key("player_attack");
	public static final ResourceKey<DamageType> f_268671_ = key("fall");
	public static final ResourceKey<DamageType> f_268469_ = key("indirect_magic");
	public static final ResourceKey<DamageType> f_268752_ = key("dry_out");
	public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");

	/** Every vanilla damage type: id, death message id, hunger exhaustion. */
	private static final Object[][] VANILLA = {
			{ "in_fire", "inFire", 0.1F }, { "lightning_bolt", "lightningBolt", 0.1F }, { "on_fire", "onFire", 0.0F },
			{ "lava", "lava", 0.1F }, { "hot_floor", "hotFloor", 0.1F }, { "in_wall", "inWall", 0.0F },
			{ "cramming", "cramming", 0.0F }, { "drown", "drown", 0.0F }, { "starve", "starve", 0.0F },
			{ "cactus", "cactus", 0.1F }, { "fall", "fall", 0.0F }, { "fly_into_wall", "flyIntoWall", 0.0F },
			{ "out_of_world", "outOfWorld", 0.0F }, { "generic", "generic", 0.0F }, { "magic", "magic", 0.0F },
			{ "wither", "wither", 0.0F }, { "dragon_breath", "dragonBreath", 0.0F }, { "dry_out", "dryout", 0.1F },
			{ "sweet_berry_bush", "sweetBerryBush", 0.1F }, { "freeze", "freeze", 0.0F }, { "stalagmite", "stalagmite", 0.0F },
			{ "falling_block", "fallingBlock", 0.1F }, { "falling_anvil", "anvil", 0.1F },
			{ "falling_stalactite", "fallingStalactite", 0.1F }, { "sting", "sting", 0.1F }, { "mob_attack", "mob", 0.1F },
			{ "mob_attack_no_aggro", "mob", 0.1F }, { "player_attack", "player", 0.1F }, { "arrow", "arrow", 0.1F },
			{ "trident", "trident", 0.1F }, { "mob_projectile", "mob", 0.1F }, { "fireworks", "fireworks", 0.1F },
			{ "fireball", "fireball", 0.1F }, { "unattributed_fireball", "onFire", 0.1F }, { "wither_skull", "witherSkull", 0.1F },
			{ "thrown", "thrown", 0.1F }, { "indirect_magic", "indirectMagic", 0.0F }, { "thorns", "thorns", 0.1F },
			{ "explosion", "explosion", 0.1F }, { "player_explosion", "explosion.player", 0.1F },
			{ "sonic_boom", "sonic_boom", 0.0F }, { "bad_respawn_point", "badRespawnPoint", 0.1F },
			{ "outside_border", "outsideBorder", 0.0F }, { "generic_kill", "genericKill", 0.0F } };

	/** The one DamageType object of each vanilla id, shared by every registry built here. */
	private static final Map<ResourceLocation, DamageType> TYPES = new LinkedHashMap<>();

	static {
		for (Object[] row : VANILLA)
			TYPES.put(new ResourceLocation((String) row[0]), new DamageType((String) row[1], (Float) row[2]));
	}

	private static ResourceKey<DamageType> key(String id) {
		return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
	}

	/**
	 * A new registry holding every vanilla damage type and those the data files define
	 * (data/<namespace>/damage_type/<path>.json), for a level's registry access.
	 */
	public static Registry<DamageType> createRegistry() {
		Registry<DamageType> registry = new Registry<>();
		TYPES.forEach(registry::register);
		ModLoader.dataFiles("damage_type").forEach((id, file) -> {
			JsonObject json = ModLoader.readJson(file);
			// Only message_id and exhaustion are read. The game's damage type files also give
			// scaling, and may give effects and a death message type, which are dropped here.
			registry.register(id, new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
		});
		return registry;
	}

	/** The holder of a vanilla damage type, for code that has no level at hand. */
	public static Holder<DamageType> holder(ResourceKey<DamageType> key) {
		DamageType type = TYPES.get(key.m_135782_());
		if (type == null)
			throw new IllegalStateException("Missing key " + key);
		return new Holder.Reference<>(key, type);
	}
}
