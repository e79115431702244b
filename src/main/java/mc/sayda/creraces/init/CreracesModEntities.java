/*
 * Registers the mod's entity types with Forge. REGISTRY is a DeferredRegister for entity types in
 * the creraces namespace. Each static field hands one name, and one EntityType.Builder made with
 * m_20704_ from the class's (EntityType, Level) constructor, to the private register helper. The
 * helper returns a RegistryObject whose supplier calls m_20712_ with that same name only when the
 * DeferredRegister invokes it, so the EntityType objects exist only after registration. Entity
 * behavior lives in each class's own overrides and procedures; this class only ties each class to
 * an id.
 */
package mc.sayda.creraces.init;

import mc.sayda.creraces.entity.AirElementalEntity;
import mc.sayda.creraces.entity.AmogusEntity;
import mc.sayda.creraces.entity.BabombEntity;
import mc.sayda.creraces.entity.BubbleProjectileEntity;
import mc.sayda.creraces.entity.CrawlerEntity;
import mc.sayda.creraces.entity.DeathRayProjectileEntity;
import mc.sayda.creraces.entity.EarthElementalEntity;
import mc.sayda.creraces.entity.EarthSpikeEntity;
import mc.sayda.creraces.entity.FeatherProjectileEntity;
import mc.sayda.creraces.entity.FireBallEntity;
import mc.sayda.creraces.entity.FireElementalEntity;
import mc.sayda.creraces.entity.Ghoul1Entity;
import mc.sayda.creraces.entity.Ghoul2Entity;
import mc.sayda.creraces.entity.Ghoul3Entity;
import mc.sayda.creraces.entity.GoblinAirshipEntity;
import mc.sayda.creraces.entity.GoblinTurretTier1Entity;
import mc.sayda.creraces.entity.GoblinTurretTier2Entity;
import mc.sayda.creraces.entity.HarpyFeatherProjectileEntity;
import mc.sayda.creraces.entity.IceBallEntity;
import mc.sayda.creraces.entity.LightningBallEntity;
import mc.sayda.creraces.entity.Ranger1Entity;
import mc.sayda.creraces.entity.Ranger2Entity;
import mc.sayda.creraces.entity.Ranger3Entity;
import mc.sayda.creraces.entity.PoisonEmitterEntity;
import mc.sayda.creraces.entity.RatkinEntity;
import mc.sayda.creraces.entity.RemainsEntity;
import mc.sayda.creraces.entity.RemainsUndeadEntity;
import mc.sayda.creraces.entity.Rogue1Entity;
import mc.sayda.creraces.entity.Rogue2Entity;
import mc.sayda.creraces.entity.Rogue3Entity;
import mc.sayda.creraces.entity.Titan1Entity;
import mc.sayda.creraces.entity.Titan2Entity;
import mc.sayda.creraces.entity.Titan3Entity;
import mc.sayda.creraces.entity.TornadoEntity;
import mc.sayda.creraces.entity.WaterElementalEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreracesModEntities {
	/**
	 * REGISTRY must stay the first field, because static fields initialize top to bottom and every
	 * field below calls register, which uses REGISTRY. If it were moved lower, it would still be
	 * null during those calls and class initialization would fail.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "creraces");
	/**
	 * Each id is creraces: followed by the name, so "air_elemental" gives creraces:air_elemental.
	 * Names must be unique within REGISTRY, since DeferredRegister rejects a second entry under
	 * the same name.
	 */
	public static final RegistryObject<EntityType<AirElementalEntity>> AIR_ELEMENTAL = register("air_elemental", EntityType.Builder.<AirElementalEntity>m_20704_(AirElementalEntity::new));
	public static final RegistryObject<EntityType<AmogusEntity>> AMOGUS = register("amogus", EntityType.Builder.<AmogusEntity>m_20704_(AmogusEntity::new));
	public static final RegistryObject<EntityType<BabombEntity>> BABOMB = register("babomb", EntityType.Builder.<BabombEntity>m_20704_(BabombEntity::new));
	/**
	 * BubbleProjectileEntity::new could refer to either of its two constructors. The compiler
	 * picks the (EntityType, Level) one, the shape that every entity class here declares and that
	 * m_20704_ is given.
	 */
	public static final RegistryObject<EntityType<BubbleProjectileEntity>> BUBBLE_PROJECTILE = register("bubble_projectile", EntityType.Builder.<BubbleProjectileEntity>m_20704_(BubbleProjectileEntity::new));
	public static final RegistryObject<EntityType<CrawlerEntity>> CRAWLER = register("crawler", EntityType.Builder.<CrawlerEntity>m_20704_(CrawlerEntity::new));
	public static final RegistryObject<EntityType<DeathRayProjectileEntity>> DEATH_RAY_PROJECTILE = register("death_ray_projectile", EntityType.Builder.<DeathRayProjectileEntity>m_20704_(DeathRayProjectileEntity::new));
	public static final RegistryObject<EntityType<EarthElementalEntity>> EARTH_ELEMENTAL = register("earth_elemental", EntityType.Builder.<EarthElementalEntity>m_20704_(EarthElementalEntity::new));
	public static final RegistryObject<EntityType<EarthSpikeEntity>> EARTH_SPIKE = register("earth_spike", EntityType.Builder.<EarthSpikeEntity>m_20704_(EarthSpikeEntity::new));
	public static final RegistryObject<EntityType<FeatherProjectileEntity>> FEATHER_PROJECTILE = register("feather_projectile", EntityType.Builder.<FeatherProjectileEntity>m_20704_(FeatherProjectileEntity::new));
	public static final RegistryObject<EntityType<FireBallEntity>> FIRE_BALL = register("fire_ball", EntityType.Builder.<FireBallEntity>m_20704_(FireBallEntity::new));
	public static final RegistryObject<EntityType<FireElementalEntity>> FIRE_ELEMENTAL = register("fire_elemental", EntityType.Builder.<FireElementalEntity>m_20704_(FireElementalEntity::new));
	/**
	 * GHOUL_1 to GHOUL_3 are separate types with separate ids, yet all three classes route m_8119_
	 * to GhoulOnTickProcedure. The ranger, rogue and titan triples below follow the same pattern,
	 * each triple sharing one procedure.
	 */
	public static final RegistryObject<EntityType<Ghoul1Entity>> GHOUL_1 = register("ghoul_1", EntityType.Builder.<Ghoul1Entity>m_20704_(Ghoul1Entity::new));
	public static final RegistryObject<EntityType<Ghoul2Entity>> GHOUL_2 = register("ghoul_2", EntityType.Builder.<Ghoul2Entity>m_20704_(Ghoul2Entity::new));
	public static final RegistryObject<EntityType<Ghoul3Entity>> GHOUL_3 = register("ghoul_3", EntityType.Builder.<Ghoul3Entity>m_20704_(Ghoul3Entity::new));
	/**
	 * GOBLIN_AIRSHIP's class overrides m_6071_ to return SUCCESS and call m_20329_ on the player.
	 */
	public static final RegistryObject<EntityType<GoblinAirshipEntity>> GOBLIN_AIRSHIP = register("goblin_airship", EntityType.Builder.<GoblinAirshipEntity>m_20704_(GoblinAirshipEntity::new));
	/**
	 * Both turret tiers call GoblinTurretTickProcedure and GoblinTurretUpgradeProcedure with the
	 * same arguments, so any tier-specific behavior must be worked out inside those procedures
	 * from the entity they receive.
	 */
	public static final RegistryObject<EntityType<GoblinTurretTier1Entity>> GOBLIN_TURRET_1 = register("goblin_turret_1", EntityType.Builder.<GoblinTurretTier1Entity>m_20704_(GoblinTurretTier1Entity::new));
	public static final RegistryObject<EntityType<GoblinTurretTier2Entity>> GOBLIN_TURRET_2 = register("goblin_turret_2", EntityType.Builder.<GoblinTurretTier2Entity>m_20704_(GoblinTurretTier2Entity::new));
	/**
	 * HARPY_FEATHER_PROJECTILE is the only projectile here whose class adds behavior, running
	 * HarpyFeatherProjectileHitProcedure from m_5790_. FEATHER_PROJECTILE's class adds none.
	 */
	public static final RegistryObject<EntityType<HarpyFeatherProjectileEntity>> HARPY_FEATHER_PROJECTILE = register("harpy_feather_projectile", EntityType.Builder.<HarpyFeatherProjectileEntity>m_20704_(HarpyFeatherProjectileEntity::new));
	public static final RegistryObject<EntityType<IceBallEntity>> ICE_BALL = register("ice_ball", EntityType.Builder.<IceBallEntity>m_20704_(IceBallEntity::new));
	public static final RegistryObject<EntityType<LightningBallEntity>> LIGHTNING_BALL = register("lightning_ball", EntityType.Builder.<LightningBallEntity>m_20704_(LightningBallEntity::new));
	public static final RegistryObject<EntityType<Ranger1Entity>> RANGER_1 = register("ranger_1", EntityType.Builder.<Ranger1Entity>m_20704_(Ranger1Entity::new));
	public static final RegistryObject<EntityType<Ranger2Entity>> RANGER_2 = register("ranger_2", EntityType.Builder.<Ranger2Entity>m_20704_(Ranger2Entity::new));
	public static final RegistryObject<EntityType<Ranger3Entity>> RANGER_3 = register("ranger_3", EntityType.Builder.<Ranger3Entity>m_20704_(Ranger3Entity::new));
	/**
	 * POISON_EMITTER's class runs PoisonEmitterOnTickProcedure with its level, the m_20185_,
	 * m_20186_ and m_20189_ values, and itself after each inherited m_8119_.
	 */
	public static final RegistryObject<EntityType<PoisonEmitterEntity>> POISON_EMITTER = register("poison_emitter", EntityType.Builder.<PoisonEmitterEntity>m_20704_(PoisonEmitterEntity::new));
	public static final RegistryObject<EntityType<RatkinEntity>> RATKIN = register("ratkin", EntityType.Builder.<RatkinEntity>m_20704_(RatkinEntity::new));
	/**
	 * REMAINS and REMAINS_UNDEAD use classes with identical code that both call
	 * RemainsResurrectProcedure from m_6071_; only the id and type object tell them apart.
	 */
	public static final RegistryObject<EntityType<RemainsEntity>> REMAINS = register("remains", EntityType.Builder.<RemainsEntity>m_20704_(RemainsEntity::new));
	public static final RegistryObject<EntityType<RemainsUndeadEntity>> REMAINS_UNDEAD = register("remains_undead", EntityType.Builder.<RemainsUndeadEntity>m_20704_(RemainsUndeadEntity::new));
	public static final RegistryObject<EntityType<Rogue1Entity>> ROGUE_1 = register("rogue_1", EntityType.Builder.<Rogue1Entity>m_20704_(Rogue1Entity::new));
	public static final RegistryObject<EntityType<Rogue2Entity>> ROGUE_2 = register("rogue_2", EntityType.Builder.<Rogue2Entity>m_20704_(Rogue2Entity::new));
	public static final RegistryObject<EntityType<Rogue3Entity>> ROGUE_3 = register("rogue_3", EntityType.Builder.<Rogue3Entity>m_20704_(Rogue3Entity::new));
	public static final RegistryObject<EntityType<Titan1Entity>> TITAN_1 = register("titan_1", EntityType.Builder.<Titan1Entity>m_20704_(Titan1Entity::new));
	public static final RegistryObject<EntityType<Titan2Entity>> TITAN_2 = register("titan_2", EntityType.Builder.<Titan2Entity>m_20704_(Titan2Entity::new));
	public static final RegistryObject<EntityType<Titan3Entity>> TITAN_3 = register("titan_3", EntityType.Builder.<Titan3Entity>m_20704_(Titan3Entity::new));
	/**
	 * TORNADO registers a class that only forwards its constructor, as do the four elemental types
	 * and the amogus and ratkin types.
	 */
	public static final RegistryObject<EntityType<TornadoEntity>> TORNADO = register("tornado", EntityType.Builder.<TornadoEntity>m_20704_(TornadoEntity::new));
	public static final RegistryObject<EntityType<WaterElementalEntity>> WATER_ELEMENTAL = register("water_elemental", EntityType.Builder.<WaterElementalEntity>m_20704_(WaterElementalEntity::new));

	/**
	 * The builder is created once, when the calling field initializes, but m_20712_ runs inside
	 * the lambda. It is therefore called with the captured name only when the supplier is invoked
	 * during registration. The type parameter T keeps each returned RegistryObject typed to its
	 * own entity class.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}
}
