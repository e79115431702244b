/*
 * Defines the mod's custom numeric entity attributes, attaches them to an entity type and keeps
 * some of their base values when a player entity is replaced. Each attribute is a RangedAttribute
 * with a default, a floor of 0 and a ceiling, created lazily through a DeferredRegister under the
 * "creraces" namespace. On the mod bus, addAttributes adds all nineteen attributes to
 * EntityType.f_20532_ once they have been built. A nested subscriber on the game bus then copies
 * the base values of the nine resource and cooldown attributes from the old player to the new one
 * on each clone.
 */
package mc.sayda.creraces.init;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreracesModAttributes {
    /**
     * All attributes below are registered under the "creraces" namespace, so the "height" entry
     * becomes creraces:height. This field must stay above the attribute constants, because static
     * initializers run in source order and each constant calls REGISTRY.register.
     */
    public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "creraces");
    /**
     * The RangedAttribute arguments are the translation key, the default, the minimum and the
     * maximum. Values outside the range are clamped, so a HEIGHT of 2000 is stored as 1024. The
     * supplier defers construction until the attribute registry is filled.
     */
    public static final RegistryObject<Attribute> HEIGHT = REGISTRY.register("height",
            () -> (new RangedAttribute("attribute.creraces.height", 1.0D, (double) 0.0F, 1024.0D)).m_22084_(true));
    /**
     * AP and AD start at 0 and are limited only by the high ceiling of 999999.
     */
    public static final RegistryObject<Attribute> AP = REGISTRY.register("ap",
            () -> (new RangedAttribute("attribute.creraces.ap", 0.0D, (double) 0.0F, 999999.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> AD = REGISTRY.register("ad",
            () -> (new RangedAttribute("attribute.creraces.ad", 0.0D, (double) 0.0F, 999999.0D)).m_22084_(true));
    /**
     * AH and CR share a 0 to 100 range, so an AH value of 150 is held as 100.
     */
    public static final RegistryObject<Attribute> AH = REGISTRY.register("ah",
            () -> (new RangedAttribute("attribute.creraces.ah", 0.0D, (double) 0.0F, 100.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> CR = REGISTRY.register("cr",
            () -> (new RangedAttribute("attribute.creraces.cr", 0.0D, (double) 0.0F, 100.0D)).m_22084_(true));
    /**
     * WIDTH and the four attributes after it share HEIGHT's default of 1.0 and its 0 to 1024
     * range.
     */
    public static final RegistryObject<Attribute> WIDTH = REGISTRY.register("width",
            () -> (new RangedAttribute("attribute.creraces.width", 1.0D, (double) 0.0F, 1024.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> DEFENSE = REGISTRY.register("defense",
            () -> (new RangedAttribute("attribute.creraces.defense", 1.0D, (double) 0.0F, 1024.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> MINING_SPEED = REGISTRY.register("mining_speed",
            () -> (new RangedAttribute("attribute.creraces.mining_speed", 1.0D, (double) 0.0F, 1024.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> FALL_SPEED = REGISTRY.register("fall_speed",
            () -> (new RangedAttribute("attribute.creraces.fall_speed", 1.0D, (double) 0.0F, 1024.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> JUMP_HEIGHT = REGISTRY.register("jump_height",
            () -> (new RangedAttribute("attribute.creraces.jump_height", 1.0D, (double) 0.0F, 1024.0D)).m_22084_(true));
    /**
     * The resource maxima default to 500 for mana, 100 for rage, 200 for energy and 100 for grit,
     * each capped at 8192.
     */
    public static final RegistryObject<Attribute> MAX_RACE_MANA = REGISTRY.register("max_race_mana",
            () -> (new RangedAttribute("attribute.creraces.max_race_mana", 500.0D, (double) 0.0F, 8192.0D)).m_22084_(true));
    /**
     * The four ability cooldown maxima and MAX_PASSIVE_CD all default to 128 and are capped at
     * 999999.
     */
    public static final RegistryObject<Attribute> MAX_A1_CD = REGISTRY.register("max_a1_cd",
            () -> (new RangedAttribute("attribute.creraces.max_a1_cd", 128D, (double) 0.0F, 999999.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> MAX_A2_CD = REGISTRY.register("max_a2_cd",
            () -> (new RangedAttribute("attribute.creraces.max_a2_cd", 128D, (double) 0.0F, 999999.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> MAX_A3_CD = REGISTRY.register("max_a3_cd",
            () -> (new RangedAttribute("attribute.creraces.max_a3_cd", 128D, (double) 0.0F, 999999.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> MAX_A4_CD = REGISTRY.register("max_a4_cd",
            () -> (new RangedAttribute("attribute.creraces.max_a4_cd", 128D, (double) 0.0F, 999999.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> MAX_RACE_RAGE = REGISTRY.register("max_race_rage",
            () -> (new RangedAttribute("attribute.creraces.max_race_rage", 100.0D, (double) 0.0F, 8192.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> MAX_RACE_ENERGY = REGISTRY.register("max_race_energy",
            () -> (new RangedAttribute("attribute.creraces.max_race_energy", 200.0D, (double) 0.0F, 8192.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> MAX_RACE_GRIT = REGISTRY.register("max_race_grit",
            () -> (new RangedAttribute("attribute.creraces.max_race_grit", 100.0D, (double) 0.0F, 8192.0D)).m_22084_(true));
    public static final RegistryObject<Attribute> MAX_PASSIVE_CD = REGISTRY.register("max_passive_cd",
            () -> (new RangedAttribute("attribute.creraces.max_passive_cd", 128D, (double) 0.0F, 999999.0D)).m_22084_(true));

    /**
     * Receives EntityAttributeModificationEvent on the mod bus chosen by the class annotation.
     * That event is posted after registration, so each RegistryObject.get() here returns a built
     * attribute.
     */
    @SubscribeEvent
    public static void addAttributes(EntityAttributeModificationEvent event) {
        // Each statement wraps the single entity type in a list and keeps it only if
        // DefaultAttributes::m_22301_ accepts it. If it is rejected, the list is empty and that
        // attribute is not added. All ten statements test the same type, so the ten attributes are
        // either all added or all skipped.
        List.of(EntityType.f_20532_).stream().filter(DefaultAttributes::m_22301_).map(entityType -> entityType).collect(Collectors.toList())
                .forEach(entity -> event.add(entity, HEIGHT.get()));
        List.of(EntityType.f_20532_).stream().filter(DefaultAttributes::m_22301_).map(entityType -> entityType).collect(Collectors.toList())
                .forEach(entity -> event.add(entity, AP.get()));
        List.of(EntityType.f_20532_).stream().filter(DefaultAttributes::m_22301_).map(entityType -> entityType).collect(Collectors.toList())
                .forEach(entity -> event.add(entity, AD.get()));
        List.of(EntityType.f_20532_).stream().filter(DefaultAttributes::m_22301_).map(entityType -> entityType).collect(Collectors.toList())
                .forEach(entity -> event.add(entity, AH.get()));
        List.of(EntityType.f_20532_).stream().filter(DefaultAttributes::m_22301_).map(entityType -> entityType).collect(Collectors.toList())
                .forEach(entity -> event.add(entity, CR.get()));
        List.of(EntityType.f_20532_).stream().filter(DefaultAttributes::m_22301_).map(entityType -> entityType).collect(Collectors.toList())
                .forEach(entity -> event.add(entity, WIDTH.get()));
        List.of(EntityType.f_20532_).stream().filter(DefaultAttributes::m_22301_).map(entityType -> entityType).collect(Collectors.toList())
                .forEach(entity -> event.add(entity, DEFENSE.get()));
        List.of(EntityType.f_20532_).stream().filter(DefaultAttributes::m_22301_).map(entityType -> entityType).collect(Collectors.toList())
                .forEach(entity -> event.add(entity, MINING_SPEED.get()));
        List.of(EntityType.f_20532_).stream().filter(DefaultAttributes::m_22301_).map(entityType -> entityType).collect(Collectors.toList())
                .forEach(entity -> event.add(entity, FALL_SPEED.get()));
        List.of(EntityType.f_20532_).stream().filter(DefaultAttributes::m_22301_).map(entityType -> entityType).collect(Collectors.toList())
                .forEach(entity -> event.add(entity, JUMP_HEIGHT.get()));

        // The nine resource and cooldown attributes from here on are added without that check.
        // These are the same nine that playerClone copies.
        event.add(EntityType.f_20532_, MAX_RACE_MANA.get());
        event.add(EntityType.f_20532_, MAX_A1_CD.get());
        event.add(EntityType.f_20532_, MAX_A2_CD.get());
        event.add(EntityType.f_20532_, MAX_A3_CD.get());
        event.add(EntityType.f_20532_, MAX_A4_CD.get());
        event.add(EntityType.f_20532_, MAX_RACE_RAGE.get());
        event.add(EntityType.f_20532_, MAX_RACE_ENERGY.get());
        event.add(EntityType.f_20532_, MAX_RACE_GRIT.get());
        event.add(EntityType.f_20532_, MAX_PASSIVE_CD.get());
    }

    /**
     * With no bus argument, this nested class subscribes to the game event bus, where
     * PlayerEvent.Clone is posted, unlike the mod bus used by the outer class.
     */
    @Mod.EventBusSubscriber
    public static class PlayerAttributesSync {
        /**
         * Clone fires when a new player entity replaces an old one, for example when a player
         * respawns after death. Only base values are copied here, not modifiers. HEIGHT, WIDTH and
         * the other eight attributes from the first group in addAttributes are not copied, so in
         * this handler they start over at their defaults on the new entity.
         */
        @SubscribeEvent
        public static void playerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
            Player oldPlayer = event.getOriginal();
            Player newPlayer = event.getEntity();

            // Carry the base values of the resource and cooldown attributes over to the cloned player
            newPlayer.m_21051_(MAX_RACE_MANA.get()).m_22100_(oldPlayer.m_21051_(MAX_RACE_MANA.get()).m_22115_());
            // Each line reads and writes only its own attribute, so the order of these nine copies
            // does not matter.
            newPlayer.m_21051_(MAX_A1_CD.get()).m_22100_(oldPlayer.m_21051_(MAX_A1_CD.get()).m_22115_());
            newPlayer.m_21051_(MAX_A2_CD.get()).m_22100_(oldPlayer.m_21051_(MAX_A2_CD.get()).m_22115_());
            newPlayer.m_21051_(MAX_A3_CD.get()).m_22100_(oldPlayer.m_21051_(MAX_A3_CD.get()).m_22115_());
            newPlayer.m_21051_(MAX_A4_CD.get()).m_22100_(oldPlayer.m_21051_(MAX_A4_CD.get()).m_22115_());
            newPlayer.m_21051_(MAX_RACE_RAGE.get()).m_22100_(oldPlayer.m_21051_(MAX_RACE_RAGE.get()).m_22115_());
            newPlayer.m_21051_(MAX_RACE_ENERGY.get()).m_22100_(oldPlayer.m_21051_(MAX_RACE_ENERGY.get()).m_22115_());
            newPlayer.m_21051_(MAX_RACE_GRIT.get()).m_22100_(oldPlayer.m_21051_(MAX_RACE_GRIT.get()).m_22115_());
            newPlayer.m_21051_(MAX_PASSIVE_CD.get()).m_22100_(oldPlayer.m_21051_(MAX_PASSIVE_CD.get()).m_22115_());
        }
    }
}
