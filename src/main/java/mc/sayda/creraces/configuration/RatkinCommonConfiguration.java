/*
 * Defines the Ratkin's common settings in a Ratkin section. Besides the usual allow flag, passive
 * and A1 to A4 values and body modifiers, it holds two tick durations, one for the poison emitter
 * and one for the withdrawal. The static block defines the entries in order, pops the section,
 * then builds SPEC. Every field is assigned before SPEC exists.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Ratkin

public class RatkinCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> RATKINALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> RATKINPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> RATKINA1;
	public static final ForgeConfigSpec.ConfigValue<Double> RATKINA2;
	public static final ForgeConfigSpec.ConfigValue<Double> RATKINA3;
	public static final ForgeConfigSpec.ConfigValue<Double> RATKINA4;
	public static final ForgeConfigSpec.ConfigValue<Double> RATKINHP;
	public static final ForgeConfigSpec.ConfigValue<Double> RATKINHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> RATKINWIDTH;
	/**
	 * These two are durations, not cooldowns, but they are held as Doubles like the other timing
	 * values.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> POISONEMITTER;
	public static final ForgeConfigSpec.ConfigValue<Double> RATWITHDRAWAL;

	static {
		BUILDER.push("Ratkin");
		RATKINALLOW = BUILDER.comment("Allow the Ratkin? (True)").define("RatkinAllow", true);
		// The passive default is 20, a tenth of the 200 used by most other races here.
		RATKINPASSIVE = BUILDER.comment("Ratkin Passive cooldown (20.0)").define("RatkinPassive", 20D);
		// A1 also caps the passive counter while the A1 toggle is on; keep it above 240.
		RATKINA1 = BUILDER.comment("Ratkin A1 cooldown (600.0)").define("RatkinA1", 600D);
		RATKINA2 = BUILDER.comment("Ratkin A2 cooldown (600.0)").define("RatkinA2", 600D);
		RATKINA3 = BUILDER.comment("Ratkin A3 cooldown (400.0)").define("RatkinA3", 400D);
		RATKINA4 = BUILDER.comment("Ratkin A4 cooldown (1200.0)").define("RatkinA4", 1200D);
		// All three body modifiers default below zero, and define puts no bound on them.
		RATKINHP = BUILDER.comment("Ratkin HP Modifier (-6.0)").define("RatkinHP", -6D);
		RATKINHEIGHT = BUILDER.comment("Ratkin Height Modifier (-0.35)").define("RatkinHeight", -0.35D);
		RATKINWIDTH = BUILDER.comment("Ratkin Width Modifier (-0.25)").define("RatkinWidth", -0.25D);
		// The comment() string names the unit as ticks; define itself does not check that.
		POISONEMITTER = BUILDER.comment("Ratkin Poison Emitter duration in ticks (100.0)").define("PoisonEmitter", 100D);
		// A default of 1200 ticks for this duration, the same number as the A4 default.
		RATWITHDRAWAL = BUILDER.comment("Ratkin Gnawstone Withdrawal duration in ticks (1200.0)").define("RatWithdrawal", 1200D);
		BUILDER.pop();
		// SPEC is built only after all eleven entries are defined and the section is popped.
		SPEC = BUILDER.build();
	}
}
