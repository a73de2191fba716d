// Stand-in (host program): Minecraft's FireballEntity.
package net.minecraft;

public class class_1674 extends class_1297 {
    /**
     * Owner, velocity, power ignored here.
     */
    public class_1674(class_1937 world, class_1309 owner, class_243 velocity, int explosionPower) {
        super(new class_1299<>("fireball", null), world);
    }
}
