/*
 * Resolves the "target" entity from a command context and, for twenty-one race keys, derives a
 * UUID from each key and passes it to that key's attribute instance. The attributes come from
 * Forge, vanilla and Creraces. Speed, height and width each receive two ids, a base key and an
 * "_extra" key. The entity is resolved again and cast for every statement. commandParameterEntity
 * keeps the handling of command syntax errors apart from this sequence.
 */
package mc.sayda.creraces.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import mc.sayda.creraces.init.CreracesModAttributes;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeMod;

/**
 * Holds no state; all work goes through the static execute.
 */
public class ResetRaceAttributesProcedure {
	/**
	 * Each statement lowercases its key with Locale.ENGLISH, so the casing does not depend on the
	 * default locale. It then parses the key into a ResourceLocation, takes the string form as
	 * UTF-8 bytes and feeds them to UUID.nameUUIDFromBytes, which returns an MD5-based type 3
	 * UUID. The same key therefore always gives the same id; "creraces:race_swim", for example,
	 * maps to one fixed UUID on every run. Any other code that builds its id from the same string
	 * gets a matching value. The cast needs the target to be a LivingEntity.
	 */
	public static void execute(CommandContext<CommandSourceStack> arguments) {
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(ForgeMod.BLOCK_REACH.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_reach_block").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(ForgeMod.ENTITY_REACH.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_reach_entity").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(Attributes.f_22276_)
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_health").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(Attributes.f_22286_)
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_luck").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(ForgeMod.SWIM_SPEED.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_swim").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(Attributes.f_22279_)
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_speed").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(Attributes.f_22279_)
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_speed_extra").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(Attributes.f_22281_)
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_attack").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(Attributes.f_22285_)
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_armor_toughness").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(Attributes.f_22284_).m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_armor").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(Attributes.f_22283_)
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_attack_speed").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_height").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_height_extra").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_width").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_width_extra").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(CreracesModAttributes.DEFENSE.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_defense").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(Attributes.f_22282_)
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_knockback").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(CreracesModAttributes.MINING_SPEED.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_mining").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(CreracesModAttributes.FALL_SPEED.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_fall").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(CreracesModAttributes.JUMP_HEIGHT.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_jump").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get())
				.m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_step").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Reads the entity argument stored in the context under the given parameter name.
	 */
	private static Entity commandParameterEntity(CommandContext<CommandSourceStack> arguments, String parameter) {
		try {
			return EntityArgument.m_91452_(arguments, parameter);
		} catch (CommandSyntaxException e) {
			// The stack trace goes to standard error, and the caller gets null instead of the
			// exception.
			e.printStackTrace();
			return null;
		}
	}
}
