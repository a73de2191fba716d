// Stand-in (host program): Minecraft's ArrowEntity.
package net.minecraft;

public class class_1667 extends class_1665 {
    /**
     * Stack and weapon ignored, unlike Minecraft.
     */
    public class_1667(class_1937 world, double x, double y, double z, class_1799 stack, class_1799 weapon) {
        super(new class_1299<>("arrow", null), world);
        method_5814(x, y, z);
    }
}
