// Stand-in (host program): Minecraft's EntityType: a name and how to create the entity.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1548> field_6046 = new class_1299<>("creeper", class_1548::new);
    public static final class_1299<class_1538> field_6112 = new class_1299<>("lightning_bolt", class_1538::new);
    public static final class_1299<class_1642> field_6051 = new class_1299<>("zombie", class_1642::new);
    public static final class_1299<class_1613> field_6137 = new class_1299<>("skeleton", class_1613::new);
    public static final class_1299<class_1632> field_6117 = new class_1299<>("vindicator", class_1632::new);
    public static final class_1299<class_1690> field_54410 = new class_1299<>("oak_boat", class_1690::new);

    private final String name;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    public class_1299(String name, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.name = name;
        this.factory = factory;
    }

    /**
     * Never returns null and ignores the reason; Minecraft's create returns null when the type's
     * features aren't enabled.
     */
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory.apply(this, world);
    }

    @Override
    public String toString() { return name; }
}
