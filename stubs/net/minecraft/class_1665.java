// Stand-in (host program): Minecraft's PersistentProjectileEntity.
package net.minecraft;

/**
 * Unlike Minecraft, toString includes damage.
 */
public class class_1665 extends class_1297 {
    private double damage = 2.0;

    public class_1665(class_1299<?> type, class_1937 world) { super(type, world); }

    public void method_7438(double damage) { this.damage = damage; }

    @Override
    public String toString() { return super.toString() + " damage " + damage; }
}
