// Stand-in (host program): Minecraft's RegistryKeys.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<String>> field_42534 = new class_5321<>(class_2960.method_60654("damage_type"));
}
