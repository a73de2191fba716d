// Stand-in (host program): Minecraft's ServerPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /**
     * Server and options ignored here.
     */
    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile, class_8791 options) {
        super(world, profile);
    }
}
