// Stand-in (host program): Minecraft's Item; it is known by its registry id.
package net.minecraft;

public class class_1792 {
    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }
}
