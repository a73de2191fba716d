// Stand-in (host program): Minecraft's DamageSource: its damage type.
package net.minecraft;

public class class_1282 {
    private final class_6880<?> type;

    public class_1282(class_6880<?> type) { this.type = type; }

    @Override
    public String toString() { return String.valueOf(type.comp_349()); }
}
