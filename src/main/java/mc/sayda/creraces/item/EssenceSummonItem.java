/*
 * Calls back one of four summons when the essence is used, chosen by a number stored on the stack.
 * The use handler reads the stack from the inherited result, picks ghoul, ranger, rogue or titan
 * by that number, and passes the world and player to the matching procedure.
 */
package mc.sayda.creraces.item;

import mc.sayda.creraces.procedures.EssenceGhoulSummonProcedure;
import mc.sayda.creraces.procedures.EssenceRangerSummonProcedure;
import mc.sayda.creraces.procedures.EssenceRogueSummonProcedure;
import mc.sayda.creraces.procedures.EssenceTitanSummonProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EssenceSummonItem extends Item {
	public EssenceSummonItem() {
		super(new Item.Properties());
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		// The "type" tag the summons write when they drop this essence picks the summon it calls back.
		double type = itemstack.m_41784_().m_128459_("type");
		// The tag is read as a double and compared with exact whole values 1 to 4; any other
		// value, such as 0 or 2.5, matches no branch, summons nothing, and still returns the
		// inherited result.
		if (type == 1)
			EssenceGhoulSummonProcedure.execute(world, entity);
		else if (type == 2)
			EssenceRangerSummonProcedure.execute(world, entity);
		else if (type == 3)
			EssenceRogueSummonProcedure.execute(world, entity);
		else if (type == 4)
			EssenceTitanSummonProcedure.execute(world, entity);
		return ar;
	}
}
