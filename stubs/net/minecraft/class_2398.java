// Stand-in (host program): Minecraft's ParticleTypes.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11220 = new class_2400("totem_of_undying");
    public static final class_2400 field_11221 = new class_2400("explosion_emitter");
}
