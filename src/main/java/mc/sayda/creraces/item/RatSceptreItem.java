/*
 * Item with two use paths. The m_7203_ override passes the world and the user to
 * RatKingCheckProcedure. The m_6225_ override passes a clicked block's coordinates to
 * RatSceptreSetCenterProcedure.
 */
package mc.sayda.creraces.item;

import mc.sayda.creraces.procedures.RatKingCheckProcedure;
import mc.sayda.creraces.procedures.RatSceptreSetCenterProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class RatSceptreItem extends Item {
	public RatSceptreItem() {
		super(new Item.Properties());
	}

	/**
	 * Only the world and the user reach the procedure; the superclass result is returned as is.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		RatKingCheckProcedure.execute(world, entity);
		return ar;
	}

	/**
	 * The procedure gets the integer coordinates of the context's block position, not the player's
	 * position. The method returns SUCCESS whatever the superclass returned.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		super.m_6225_(context);
		RatSceptreSetCenterProcedure.execute(context.m_43725_(), context.m_8083_().m_123341_(), context.m_8083_().m_123342_(), context.m_8083_().m_123343_(), context.m_43723_());
		return InteractionResult.SUCCESS;
	}
}
