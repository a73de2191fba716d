// Stand-in (host program): Minecraft's SoundEvent.
package net.minecraft;

public record class_3414(class_2960 id) {}
