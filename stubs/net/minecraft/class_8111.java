// Stand-in (host program): Minecraft's DamageTypes (a damage type stands here as its name).
package net.minecraft;

public class class_8111 {
    public static final class_5321<String> field_42336 = new class_5321<>(class_2960.method_60654("lightning_bolt"));
    public static final class_5321<String> field_42356 = new class_5321<>(class_2960.method_60654("falling_block"));
}
