// Stand-in for the game's MenuType: a kind of menu, registered under an id.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
