package mc.sayda.creraces.procedures;

import net.minecraft.world.item.ItemStack;

/**
 * The summon an essence calls back, from its "type" tag: 1 ghoul, 2 ranger, 3 rogue, 4 titan.
 */
public class EssenceSummonReturnTypeProcedure {
	public static double execute(ItemStack itemstack) {
		// A stack without the "type" tag reads 0, which matches none of the four types.
		return itemstack.m_41784_().m_128459_("type");
	}
}
