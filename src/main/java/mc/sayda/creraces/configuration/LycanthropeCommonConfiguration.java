/*
 * Defines the Lycanthrope's common settings in a Lycanthrope section. After the usual allow flag,
 * passive and A-slot values and body modifiers, it adds a stack limit and a Boolean switch for
 * losing half the stacks. The static block defines them in order, closes the section and builds
 * SPEC. Every field is assigned before SPEC is built.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Lycanthrope

public class LycanthropeCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> LYCANALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> LYCANPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> LYCANA1;
	public static final ForgeConfigSpec.ConfigValue<Double> LYCANA2;
	public static final ForgeConfigSpec.ConfigValue<Double> LYCANA3;
	public static final ForgeConfigSpec.ConfigValue<Double> LYCANA4;
	public static final ForgeConfigSpec.ConfigValue<Double> LYCANHP;
	public static final ForgeConfigSpec.ConfigValue<Double> LYCANHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> LYCANWIDTH;
	/**
	 * Stored as a Double like the cooldowns, though it counts stacks.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> LYCANSTACKLIMIT;
	/**
	 * The key has no Lycan prefix. It stays distinct because it is defined inside the Lycanthrope
	 * section, as Lycanthrope.LoseStacks.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> LOSESTACKS;

	static {
		BUILDER.push("Lycanthrope");
		LYCANALLOW = BUILDER.comment("Allow the Lycanthrope? (True)").define("LycanAllow", true);
		LYCANPASSIVE = BUILDER.comment("Lycanthrope Passive cooldown (200.0)").define("LycanPassive", 200D);
		LYCANA1 = BUILDER.comment("Lycanthrope A1 cooldown (900.0)").define("LycanA1", 900D);
		// Only A1 has a nonzero default here; A2 to A4 default to 0.0.
		LYCANA2 = BUILDER.comment("Lycanthrope A2 cooldown (0.0)").define("LycanA2", 0D);
		LYCANA3 = BUILDER.comment("Lycanthrope A3 cooldown (0.0)").define("LycanA3", 0D);
		LYCANA4 = BUILDER.comment("Lycanthrope A4 cooldown (0.0)").define("LycanA4", 0D);
		LYCANHP = BUILDER.comment("Lycanthrope HP Modifier (4.0)").define("LycanHP", 4D);
		// Height and width default to 0.0, unlike the HP default of 4.0.
		LYCANHEIGHT = BUILDER.comment("Lycanthrope Height Modifier (0.0)").define("LycanHeight", 0D);
		LYCANWIDTH = BUILDER.comment("Lycanthrope Width Modifier (0.0)").define("LycanWidth", 0D);
		LYCANSTACKLIMIT = BUILDER.comment("Lycanthrope Stack Limit (5.0)").define("LycanStackLimit", 5D);
		LOSESTACKS = BUILDER.comment("Should the Lycanthrope lose half of its stacks? (True)").define("LoseStacks", true);
		BUILDER.pop();
		// All eleven entries are defined before this line, so each one is part of SPEC.
		SPEC = BUILDER.build();
	}
}
