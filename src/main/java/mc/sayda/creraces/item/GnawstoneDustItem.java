/*
 * Using the dust passes the world and player to GnawstoneDustConsumeProcedure after the inherited
 * use handling, then returns that result unchanged.
 */
package mc.sayda.creraces.item;

import mc.sayda.creraces.procedures.GnawstoneDustConsumeProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GnawstoneDustItem extends Item {
	public GnawstoneDustItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		// Only the world and player reach the procedure; the stack read from the result is not
		// handed over.
		GnawstoneDustConsumeProcedure.execute(world, entity);
		return ar;
	}
}
