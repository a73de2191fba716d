// Stand-in (host program): Minecraft's World. It keeps its entities and prints what happens in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.server.MinecraftServer;

public class class_1937 {
    private final String label;
    private final MinecraftServer server;
    private final class_5455 registries = new class_5455();
    public final List<class_1297> entities = new ArrayList<>();

    public class_1937(String label, MinecraftServer server) {
        this.label = label;
        this.server = server;
    }

    public void report(String event) { System.out.println("[" + label + "] " + event); }

    static String pos(double x, double y, double z) {
        return String.format(Locale.ROOT, "(%.1f, %.1f, %.1f)", x, y, z);
    }

    public MinecraftServer method_8503() { return server; }
    public class_5455 method_30349() { return registries; }

    /**
     * Always returns true, while Minecraft's spawnEntity can refuse an entity.
     */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        entity.spawned = true;
        report("spawned " + entity + " at " + pos(entity.method_23317(), entity.method_23318(), entity.method_23321()));
        return true;
    }

    /**
     * Only prints the explosion, and below the sound; Minecraft's world damages entities and
     * blocks and plays sounds.
     */
    public void method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) {
        report("explosion at " + pos(x, y, z) + " power " + power);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category,
                            float volume, float pitch) {
        report(String.format("sound %s at %s volume %.2f pitch %.2f", sound.id(), pos, volume, pitch));
    }

    public enum class_7867 { field_40891 }
}
