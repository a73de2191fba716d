// Stand-in (host program): Minecraft's CommandRegistryAccess.
package net.minecraft;

public interface class_7157 {}
