// Stand-in (host program): Minecraft's CreeperEntity.
package net.minecraft;

public class class_1548 extends class_1308 {
    public class_1548(class_1299<? extends class_1548> type, class_1937 world) { super(type, world); }

    /**
     * Only reports; sets no ignited state.
     */
    public void method_7004() { world.report(this + " ignited"); }
}
