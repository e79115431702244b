// Stand-in for the game's Entity: position, rotation, motion, fire/air/freeze state, persistent NBT.
package net.minecraft.world.entity;

import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public class Entity extends CapabilityProvider<Entity> implements CommandSource {
	private static final AtomicInteger NEXT_ID = new AtomicInteger();
	private static final int MAX_AIR = 300;
	private static final int FREEZE_TICKS = 140;

	private final EntityType<?> type;
	private final int id = NEXT_ID.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	private Level level;
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private Entity vehicle;
	private boolean removed;
	private int remainingFireTicks;
	private int airSupply = MAX_AIR;
	private int ticksFrozen;
	private boolean noGravity;
	private boolean shiftKeyDown;
	private boolean invulnerable;
	private boolean silent;
	// fallDistance
	public float f_19789_;
	private CompoundTag persistentData;
	private int tickCount;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		gatherCapabilities();
	}

	// getType
	public EntityType<?> m_6095_() {
		return type;
	}

	// level
	public Level m_9236_() {
		return level;
	}

	/** Moves the entity to another level (used on dimension change). */
	public void setLevel(Level level) {
		this.level = level;
	}

	// getServer
	public MinecraftServer m_20194_() {
		return level == null ? null : level.m_7654_();
	}

	// getId
	public int m_19879_() {
		return id;
	}

	// getUUID
	public UUID m_20148_() {
		return uuid;
	}

	// getStringUUID
	public String m_20149_() {
		return uuid.toString();
	}

	// getName
	public Component m_7755_() {
		return type.getDescription();
	}

	// getDisplayName
	public Component m_5446_() {
		return m_7755_();
	}

	/** Forge: NBT kept with the entity for mods. */
	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	// ---- position and rotation

	// getX / getY / getZ
	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	// position
	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	// setPos
	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Sets position and rotation at once. */
	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		m_146922_(yRot);
		setXRot(xRot);
	}

	// teleportTo
	public void m_6021_(double x, double y, double z) {
		m_6034_(x, y, z);
	}

	// getYRot / setYRot / getXRot / setXRot
	public float m_146908_() {
		return yRot;
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot % 360.0F;
	}

	public float m_146909_() {
		return xRot;
	}

	/**
	 * The game's setters store the angle as given; clamping and wrapping happen only in its
	 * moveTo.
	 */
	public void setXRot(float xRot) {
		this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot)) % 360.0F;
	}

	// getRotationVector: (xRot, yRot)
	public Vec2 m_20155_() {
		return new Vec2(xRot, yRot);
	}

	// getDirection: the horizontal direction the entity faces
	public Direction m_6350_() {
		int index = (int) Math.floor(yRot / 90.0 + 0.5) & 3;
		return new Direction[] { Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST }[index];
	}

	// getViewVector
	public Vec3 m_20252_(float partialTicks) {
		// partialTicks is ignored; the game interpolates from the previous tick's rotation.
		float pitch = xRot * ((float) Math.PI / 180F);
		float yaw = -yRot * ((float) Math.PI / 180F);
		double cosYaw = Math.cos(yaw), sinYaw = Math.sin(yaw);
		double cosPitch = Math.cos(pitch), sinPitch = Math.sin(pitch);
		return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
	}

	// getLookAngle
	public Vec3 m_20154_() {
		return m_20252_(1.0F);
	}

	// getEyeHeight / getEyeY / getEyePosition
	public float m_20192_() {
		// 0.85 of the height for every type, so a player gets 1.53, not the game's standing 1.62.
		return type.getHeight() * 0.85F;
	}

	public double m_20188_() {
		return y + m_20192_();
	}

	public Vec3 m_20299_(float partialTicks) {
		return new Vec3(x, m_20188_(), z);
	}

	// getBbHeight
	public float m_20206_() {
		return type.getHeight();
	}

	/** The box the entity occupies. */
	public AABB getBoundingBox() {
		double half = type.getWidth() / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
	}

	// distanceToSqr
	public double m_20238_(Vec3 pos) {
		return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}

	public double m_20275_(double px, double py, double pz) {
		double dx = x - px, dy = y - py, dz = z - pz;
		return dx * dx + dy * dy + dz * dz;
	}

	// getDeltaMovement / setDeltaMovement
	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		deltaMovement = motion;
	}

	// getVehicle / isPassenger
	public Entity m_20202_() {
		return vehicle;
	}

	public boolean m_20159_() {
		return vehicle != null;
	}

	/** startRiding: gets on the vehicle (as a player does on right-clicking a ridable mob). */
	public boolean m_20329_(Entity vehicle) {
		// Always succeeds and leaves the vehicle's passengers unchanged; the game checks canRide
		// and adds the passenger.
		this.vehicle = vehicle;
		return true;
	}

	// ---- flags

	// isShiftKeyDown
	public boolean m_6144_() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean down) {
		shiftKeyDown = down;
	}

	// isNoGravity / setNoGravity
	public boolean m_20068_() {
		return noGravity;
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	// setInvulnerable
	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	// setSilent
	public void m_20225_(boolean silent) {
		this.silent = silent;
	}

	// isInWaterRainOrBubble: in water, or in the rain
	public boolean m_20071_() {
		return m_20072_() || level != null && level.isRainingAt(BlockPos.m_274561_(x, y, z));
	}

	// isInWaterOrBubble: water at the feet
	public boolean m_20072_() {
		return level != null && level.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == Blocks.WATER;
	}

	// ---- fire, air and freezing

	// fireImmune
	public boolean m_5825_() {
		return type.fireImmune();
	}

	// setSecondsOnFire
	public void m_20254_(int seconds) {
		int ticks = seconds * 20;
		if (remainingFireTicks < ticks)
			remainingFireTicks = ticks;
	}

	// getRemainingFireTicks
	public int m_20094_() {
		return remainingFireTicks;
	}

	// clearFire
	public void m_20095_() {
		remainingFireTicks = 0;
	}

	// isOnFire
	public boolean m_6060_() {
		return !m_5825_() && remainingFireTicks > 0;
	}

	// setAirSupply
	public void m_20301_(int air) {
		airSupply = air;
	}

	// setTicksFrozen
	public void m_146917_(int ticks) {
		ticksFrozen = ticks;
	}

	// getPercentFrozen
	public float m_146889_() {
		return Math.min(ticksFrozen, FREEZE_TICKS) / (float) FREEZE_TICKS;
	}

	// ---- damage and removal

	// hurt: a plain entity takes no damage
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	/** A damage source of the given vanilla type, from the level's damage type registry. */
	protected DamageSource damageSource(String typeName) {
		ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(typeName));
		return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(key));
	}

	// isAlive
	public boolean m_6084_() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	// kill
	public void m_6074_() {
		m_146870_();
	}

	// discard: removes the entity from its level; Forge invalidates its capabilities
	public void m_146870_() {
		removed = true;
		invalidateCaps();
		if (level != null)
			level.removeEntity(this);
	}

	// ---- ticking

	/** tick: one game tick: fire burns down, air refills, freezing thaws. */
	public void m_8119_() {
		tickCount++;
		if (remainingFireTicks > 0) {
			if (m_5825_()) {
				remainingFireTicks = Math.max(0, remainingFireTicks - 4);
			} else {
				if (remainingFireTicks % 20 == 0)
					m_6469_(damageSource("on_fire"), 1.0F);
				remainingFireTicks--;
			}
		}
		// Air refills even underwater, and fire burns on in water; the game's living entities lose
		// air there and water puts fire out.
		if (airSupply < MAX_AIR)
			airSupply = Math.min(MAX_AIR, airSupply + 4);
		if (ticksFrozen > 0)
			ticksFrozen = Math.max(0, ticksFrozen - 2);
	}

	// ---- commands

	// createCommandSourceStack
	public CommandSourceStack m_20203_() {
		return new CommandSourceStack(this, m_20182_(), m_20155_(), level instanceof ServerLevel sl ? sl : null, getPermissionLevel(), m_7755_().getString(), m_5446_(), m_20194_(), this);
	}

	/** The permission level of commands this entity runs. */
	protected int getPermissionLevel() {
		return 0;
	}

	// sendSystemMessage
	public void m_213846_(Component message) {
	}

	// acceptsSuccess / acceptsFailure / shouldInformAdmins
	public boolean m_6999_() {
		return true;
	}

	public boolean m_7028_() {
		return true;
	}

	public boolean m_6102_() {
		return true;
	}

	@Override
	public String toString() {
		String levelName = level == null ? "~NULL~" : level.toString();
		return String.format(Locale.ROOT, "%s['%s'/%d, l='%s', x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), m_7755_().getString(), id, levelName, x, y, z);
	}
}
