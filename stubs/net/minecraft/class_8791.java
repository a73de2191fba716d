// Stand-in (host program): Minecraft's SyncedClientOptions.
package net.minecraft;

public record class_8791(String language) {}
