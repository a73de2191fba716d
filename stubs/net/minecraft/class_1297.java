// Stand-in (host program): Minecraft's Entity. Keeps position, riding and removal; its world
// reports each change. No physics.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class class_1297 {
    private static int nextId = 1;
    private final int id = nextId++;
    private final class_1299<?> type;
    protected class_1937 world;
    private double x, y, z;
    boolean spawned;
    private boolean removed;
    private float fireSeconds;
    private class_2561 customName;
    private final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return 0f; }
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        if (spawned) world.report(this + " moved to " + class_1937.pos(x, y, z));
        for (class_1297 passenger : passengers) passenger.method_5814(x, y, z);
    }

    public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags,
                                float yaw, float pitch, boolean resetCamera) {
        this.world = world;
        method_5814(x, y, z);
        return true;
    }

    public boolean method_5873(class_1297 vehicle, boolean force) {
        vehicle.passengers.add(this);
        world.report(this + " mounted " + vehicle);
        return true;
    }

    public void method_18800(double vx, double vy, double vz) {} // no physics here
    public void method_5639(float seconds) { fireSeconds = seconds; }
    public void method_5665(class_2561 name) { customName = name; }
    public void method_5880(boolean visible) {}
    public void method_5803(boolean silent) {}

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.report(String.format("sound %s volume %.2f pitch %.2f", sound.id(), volume, pitch));
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
        world.report(this + " removed");
    }

    @Override
    public String toString() {
        return type + "#" + id + (customName == null ? "" : " '" + customName.getString() + "'")
            + (fireSeconds > 0 ? " on fire" : "");
    }
}
