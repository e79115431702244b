/*
 * Builds the Kitsune's own Forge config spec in one Kitsune section. It defines whether the race
 * is allowed, its passive and ability cooldowns, HP, height and width values, and whether the
 * Torii gate path expands on load. The static block defines all keys between one push and pop and
 * builds SPEC from them last.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Kitsune

public class KitsuneCommonConfiguration
{
    /**
     * Each race class keeps its own builder, so this spec stays separate from the general and
     * Harpy specs.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.ConfigValue<Boolean> KITSUNEALLOW;
    public static final ForgeConfigSpec.ConfigValue<Double> KITSUNEPASSIVE;
    public static final ForgeConfigSpec.ConfigValue<Double> KITSUNEA1;
    public static final ForgeConfigSpec.ConfigValue<Double> KITSUNEA2;
    public static final ForgeConfigSpec.ConfigValue<Double> KITSUNEA3;
    public static final ForgeConfigSpec.ConfigValue<Double> KITSUNEA4;
    public static final ForgeConfigSpec.ConfigValue<Double> KITSUNEHP;
    public static final ForgeConfigSpec.ConfigValue<Double> KITSUNEHEIGHT;
    public static final ForgeConfigSpec.ConfigValue<Double> KITSUNEWIDTH;
    public static final ForgeConfigSpec.ConfigValue<Boolean> TORIIPATH;

    static 
    {
        // Every key below lands under the Kitsune section, for example Kitsune.KitsuneA2 for the
        // second ability cooldown.
        BUILDER.push("Kitsune");
        KITSUNEALLOW = BUILDER.comment("Allow the Kitsune? (True)").define("KitsuneAllow", true);
        // Cooldowns are doubles defined with only a default, so their type is checked but not
        // their range, and a zero or negative value loads as written.
        KITSUNEPASSIVE = BUILDER.comment("Kitsune Passive cooldown (36000.0)").define("KitsunePassive", 36000D);
        KITSUNEA1 = BUILDER.comment("Kitsune A1 cooldown (500.0)").define("KitsuneA1", 500D);
        KITSUNEA2 = BUILDER.comment("Kitsune A2 cooldown (60.0)").define("KitsuneA2", 60D);
        KITSUNEA3 = BUILDER.comment("Kitsune A3 cooldown (0.0)").define("KitsuneA3", 0D);
        KITSUNEA4 = BUILDER.comment("Kitsune A4 cooldown (0.0)").define("KitsuneA4", 0D);
        KITSUNEHP = BUILDER.comment("Kitsune HP Modifier (-18.0)").define("KitsuneHP", -18D);
        KITSUNEHEIGHT = BUILDER.comment("Kitsune Height (0.0)").define("KitsuneHeight", 0D);
        KITSUNEWIDTH = BUILDER.comment("Kitsune Width (0.0)").define("KitsuneWidth", 0D);
        TORIIPATH = BUILDER.comment("Automatically expand the Torii gate path when loaded? (True)").define("ToriiPath", true);
        BUILDER.pop();
        // SPEC is built only after the pop, so it holds every Kitsune key defined above.
        SPEC = BUILDER.build();
    }
}
