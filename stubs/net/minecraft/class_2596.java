// Stand-in (host program): Minecraft's Packet.
package net.minecraft;

public interface class_2596<T> {}
