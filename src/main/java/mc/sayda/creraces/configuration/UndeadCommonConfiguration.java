/*
 * Declares the Undead section of a Forge config in the same way as the Troll one. One Boolean
 * switch and ten Double values are defined inside an "Undead" section before SPEC is built from
 * this class's own BUILDER.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Undead

public class UndeadCommonConfiguration {
	/**
	 * This is a separate builder instance from the Troll one, so these keys go into this SPEC
	 * only.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> UNDEADALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> UNDEADPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> UNDEADA1;
	public static final ForgeConfigSpec.ConfigValue<Double> UNDEADA2;
	public static final ForgeConfigSpec.ConfigValue<Double> UNDEADA3;
	public static final ForgeConfigSpec.ConfigValue<Double> UNDEADA4;
	public static final ForgeConfigSpec.ConfigValue<Double> UNDEADHP;
	public static final ForgeConfigSpec.ConfigValue<Double> UNDEADHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> UNDEADWIDTH;
	public static final ForgeConfigSpec.ConfigValue<Double> REMAINSCAP;
	public static final ForgeConfigSpec.ConfigValue<Double> UNDEADCAP;

	static {
		BUILDER.push("Undead");
		// Each bracketed default in a comment string matches the define default beside it, for
		// example 400.0 for UndeadA1. Keep both in step when a default changes.
		UNDEADALLOW = BUILDER.comment("Allow the Undead? (True)").define("UndeadAllow", true);
		UNDEADPASSIVE = BUILDER.comment("Undead Passive cooldown (200.0)").define("UndeadPassive", 200D);
		UNDEADA1 = BUILDER.comment("Undead A1 cooldown (400.0)").define("UndeadA1", 400D);
		UNDEADA2 = BUILDER.comment("Undead A2 cooldown (600.0)").define("UndeadA2", 600D);
		UNDEADA3 = BUILDER.comment("Undead A3 cooldown (200.0)").define("UndeadA3", 200D);
		UNDEADA4 = BUILDER.comment("Undead A4 cooldown (1200.0)").define("UndeadA4", 1200D);
		UNDEADHP = BUILDER.comment("Undead HP Modifier (0.0)").define("UndeadHP", 0D);
		UNDEADHEIGHT = BUILDER.comment("Undead Height Modifier (0.0)").define("UndeadHeight", 0D);
		UNDEADWIDTH = BUILDER.comment("Undead Width Modifier (0.0)").define("UndeadWidth", 0D);
		// RemainsCap and UndeadCap are Doubles like the cooldowns, so code reading them gets a
		// value such as 10.0 rather than an int.
		REMAINSCAP = BUILDER.comment("Undead Remains per session, below 1 means no limit (10.0)").define("RemainsCap", 10D);
		UNDEADCAP = BUILDER.comment("Undead summon capacity (10.0)").define("UndeadCap", 10D);
		BUILDER.pop();
		// SPEC is built last because only values defined before build become part of it.
		SPEC = BUILDER.build();
	}
}
