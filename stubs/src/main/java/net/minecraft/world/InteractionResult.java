// Stand-in for the game's InteractionResult: how a use of an item, block or entity turned out.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, PASS, FAIL;

	/** Whether the use did something, so the game tries nothing further. */
	public boolean consumesAction() {
		return this == SUCCESS || this == CONSUME;
	}
}
