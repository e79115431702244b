// Stand-in for the game's Font: the text renderer screens draw with; it draws nothing here.
package net.minecraft.client.gui;

public class Font {
}
