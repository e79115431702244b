/*
 * Holds a five-slot item inventory for the mortar and pestle block entity and lets other code
 * reach it through Forge's item handler capability. The slots also travel in the block entity's
 * saved tag: m_183515_ writes them under the key "inventory", and m_142466_ reads that same key
 * back.
 */
package mc.sayda.creraces.block.entity;

import mc.sayda.creraces.init.CreracesModBlockEntities;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class MortarPestleBlockEntity extends BlockEntity {
	private final ItemStackHandler inventory = new ItemStackHandler(5);
	/**
	 * One LazyOptional wraps the field for the entity's whole life, so every getCapability caller
	 * works on the same five slots.
	 */
	private final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> inventory);

	public MortarPestleBlockEntity(BlockPos position, BlockState state) {
		super(CreracesModBlockEntities.MORTAR_PESTLE.get(), position, state);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// The key here has to match the one m_183515_ writes, or a reload would find no saved
		// slots.
		inventory.deserializeNBT(compound.m_128469_("inventory"));
	}

	@Override
	protected void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		compound.m_128365_("inventory", inventory.serializeNBT());
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		// Every side, including a null facing, gets the same handler; any other capability falls
		// through to the base class.
		if (capability == ForgeCapabilities.ITEM_HANDLER)
			return handler.cast();
		return super.getCapability(capability, facing);
	}
}
