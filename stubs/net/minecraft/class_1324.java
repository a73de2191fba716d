// Stand-in (host program): Minecraft's EntityAttributeInstance.
package net.minecraft;

public class class_1324 {
    private final class_1297 owner;
    private final class_6880<?> attribute;

    public class_1324(class_1297 owner, class_6880<?> attribute) {
        this.owner = owner;
        this.attribute = attribute;
    }

    /**
     * Only reports; Minecraft stores the new base value.
     */
    public void method_6192(double value) {
        owner.method_37908().report(owner + " " + attribute.comp_349() + " set to " + value);
    }
}
