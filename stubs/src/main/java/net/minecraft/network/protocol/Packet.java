// Stand-in for the game's network packet: here a plain record of what the server sent a client.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
