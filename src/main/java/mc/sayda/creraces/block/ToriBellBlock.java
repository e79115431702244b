/*
 * Block that passes each player interaction to ToriBellInteractProcedure, together with its x, y
 * and z and the player, and then reports the interaction as handled. It also creates a
 * ToriBellBlockEntity for each position it is placed at.
 */
package mc.sayda.creraces.block;

import mc.sayda.creraces.block.entity.ToriBellBlockEntity;
import mc.sayda.creraces.procedures.ToriBellInteractProcedure;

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
import net.minecraft.world.phys.BlockHitResult;

public class ToriBellBlock extends Block implements EntityBlock {
	public ToriBellBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The superclass result is thrown away. The procedure always runs, and SUCCESS is returned
		// whatever the procedure did, so nothing else handles this interaction, such as using the
		// held item.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		ToriBellInteractProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
		return InteractionResult.SUCCESS;
	}

	/**
	 * Builds a new entity from the given position and state on each call; no instance is shared
	 * between bells.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new ToriBellBlockEntity(pos, state);
	}
}
