// Stand-in (host program): Minecraft's ProfileComponent (1.21 form: built from a GameProfile).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_9296(GameProfile profile) {}
