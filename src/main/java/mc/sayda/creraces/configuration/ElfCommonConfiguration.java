/*
 * Builds one Forge config spec holding two races, Elf and Velox, in a single Elf table. Each race
 * has an enable switch, a passive cooldown, four ability cooldowns, and HP, height and width
 * modifiers. The static block defines them in order and builds SPEC last, and the ConfigValue
 * fields are what the rest of the code reads.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Elf

public class ElfCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> ELFALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> ELFPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> ELFA1;
	public static final ForgeConfigSpec.ConfigValue<Double> ELFA2;
	public static final ForgeConfigSpec.ConfigValue<Double> ELFA3;
	public static final ForgeConfigSpec.ConfigValue<Double> ELFA4;
	public static final ForgeConfigSpec.ConfigValue<Double> ELFHP;
	public static final ForgeConfigSpec.ConfigValue<Double> ELFHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> ELFWIDTH;

	/**
	 * The Velox entries live under the Elf table too, so their keys carry the Velox prefix to stay
	 * apart from the Elf ones.
	 */
	public static final ForgeConfigSpec.ConfigValue<Boolean> VELOXALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> VELOXPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> VELOXA1;
	public static final ForgeConfigSpec.ConfigValue<Double> VELOXA2;
	public static final ForgeConfigSpec.ConfigValue<Double> VELOXA3;
	public static final ForgeConfigSpec.ConfigValue<Double> VELOXA4;
	public static final ForgeConfigSpec.ConfigValue<Double> VELOXHP;
	public static final ForgeConfigSpec.ConfigValue<Double> VELOXHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> VELOXWIDTH;

	static {
		BUILDER.push("Elf");
		// Elf
		ELFALLOW = BUILDER.comment("Allow the Elf? (True)").define("ElfAllow", true);
		ELFPASSIVE = BUILDER.comment("Elf Passive cooldown (200.0)").define("ElfPassive", 200D);
		ELFA1 = BUILDER.comment("Elf A1 cooldown (400.0)").define("ElfA1", 400D);
		ELFA2 = BUILDER.comment("Elf A2 cooldown (500.0)").define("ElfA2", 500D);
		ELFA3 = BUILDER.comment("Elf A3 cooldown (0.0)").define("ElfA3", 0D);
		ELFA4 = BUILDER.comment("Elf A4 cooldown (0.0)").define("ElfA4", 0D);
		// HP modifiers are signed: the Elf default of -2 and the Velox default of -4 are both
		// negative, and no range limits the value.
		ELFHP = BUILDER.comment("Elf HP Modifier (-2.0)").define("ElfHP", -2D);
		ELFHEIGHT = BUILDER.comment("Elf Height Modifier (0.05)").define("ElfHeight", 0.05D);
		ELFWIDTH = BUILDER.comment("Elf Width Modifier (-0.05)").define("ElfWidth", -0.05D);
		// Velox
		VELOXALLOW = BUILDER.comment("Allow the Velox? (True)").define("VeloxAllow", true);
		VELOXPASSIVE = BUILDER.comment("Velox Passive cooldown (10.0)").define("VeloxPassive", 10D);
		// A1 and A2 are also the Energy taken per use; A1 needs 100 Energy and A2 needs 80.
		VELOXA1 = BUILDER.comment("Velox A1 cooldown and Energy cost (100.0)").define("VeloxA1", 100D);
		VELOXA2 = BUILDER.comment("Velox A2 cooldown and Energy cost (80.0)").define("VeloxA2", 80D);
		// A3 and A4 default to 0, as for every race in these configs that has them.
		VELOXA3 = BUILDER.comment("Velox A3 cooldown (0.0)").define("VeloxA3", 0D);
		VELOXA4 = BUILDER.comment("Velox A4 cooldown (0.0)").define("VeloxA4", 0D);
		VELOXHP = BUILDER.comment("Velox HP Modifier (-4.0)").define("VeloxHP", -4D);
		VELOXHEIGHT = BUILDER.comment("Velox Height Modifier (0.0)").define("VeloxHeight", 0D);
		VELOXWIDTH = BUILDER.comment("Velox Width Modifier (0.0)").define("VeloxWidth", 0D);
		BUILDER.pop();
		// build runs only after pop, so both races end up in the finished spec.
		SPEC = BUILDER.build();
	}
}
