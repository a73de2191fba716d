// Stand-in (host program): Minecraft's ServerWorld.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server) { super("world", server); }

    /**
     * Returns count, not players reached.
     */
    public int method_65096(class_2394 particle, double x, double y, double z, int count,
                            double dx, double dy, double dz, double speed) {
        report("particles " + particle + " x" + count + " at " + pos(x, y, z));
        return count;
    }
}
