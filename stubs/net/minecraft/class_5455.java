// Stand-in (host program): Minecraft's DynamicRegistryManager, holding the damage types.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    /**
     * Holds only two damage types, where Minecraft's manager holds every damage type.
     */
    public class_5455() {
        class_2378<String> damageTypes = new class_2378<>();
        for (class_5321<String> key : new class_5321[]{class_8111.field_42336, class_8111.field_42356}) {
            damageTypes.register(key.id(), key.id().method_12832());
        }
        registries.put(class_7924.field_42534, damageTypes);
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key.id());
        return (class_2378<E>) registry;
    }
}
