/*
 * Block with an integer STAGE state that carries a KitsuneMountainShrineBlockEntity. On use it
 * hands the player to one of two riddle procedures, chosen by the stack in the hand that triggered
 * the use. Nothing in this class changes STAGE after the constructor sets its default.
 */
package mc.sayda.creraces.block;

import mc.sayda.creraces.block.entity.KitsuneMountainShrineBlockEntity;
import mc.sayda.creraces.procedures.KitsuneRiddlesProcedure;
import mc.sayda.creraces.procedures.KitsuneRiddlesTributesProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class KitsuneMountainShrineBlock extends Block implements EntityBlock {
	/**
	 * Allowed values are only 0 and 1; the state rejects any other value for this property.
	 */
	public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 1);

	public KitsuneMountainShrineBlock() {
		super(BlockBehaviour.Properties.m_284310_());
		// Makes 0 the STAGE value of this block's default state.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(STAGE, 0));
	}

	/**
	 * The choice looks only at the hand passed in, not the other hand, and both branches return
	 * SUCCESS after discarding the superclass result.
	 */
	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		// An empty hand asks for the riddle, anything held is offered as the tribute.
		if (entity.m_21120_(hand).m_41619_())
			KitsuneRiddlesProcedure.execute(entity);
		else
			KitsuneRiddlesTributesProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity, entity.m_21120_(hand));
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new KitsuneMountainShrineBlockEntity(pos, state);
	}

	/**
	 * STAGE has to be declared in this builder, or the constructor's m_61124_(STAGE, 0) call would
	 * find no such property on the state.
	 */
	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(STAGE);
	}
}
