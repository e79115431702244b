/*
 * Registers one enchantment under the creraces namespace. REGISTRY is a Forge DeferredRegister,
 * and THE_DRYADS_BLESSING holds a supplier that builds a TheDryadsBlessingEnchantment only when
 * the registry runs it, giving the id creraces:the_dryads_blessing.
 */
package mc.sayda.creraces.init;

import mc.sayda.creraces.enchantment.TheDryadsBlessingEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CreracesModEnchantments {
	public static final DeferredRegister<Enchantment> REGISTRY = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "creraces");
	public static final RegistryObject<Enchantment> THE_DRYADS_BLESSING = REGISTRY.register("the_dryads_blessing", () -> new TheDryadsBlessingEnchantment());
}
