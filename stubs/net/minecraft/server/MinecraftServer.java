// Stand-in (host program): Minecraft's MinecraftServer, integrated or dedicated.
package net.minecraft.server;

import net.minecraft.class_3324;

public class MinecraftServer {
    private final boolean dedicated;
    private final class_3324 playerManager = new class_3324();

    /**
     * Minecraft's is abstract; dedicated is passed here.
     */
    public MinecraftServer(boolean dedicated) { this.dedicated = dedicated; }

    public boolean method_3816() { return dedicated; }
    public class_3324 method_3760() { return playerManager; }
}
