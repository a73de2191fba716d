// Stand-in (host program): Minecraft's ItemStack, named after its item's id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private final int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return item; }
    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }

    /**
     * Builds a title-cased name from the item id's path, unlike Minecraft's translated item name.
     */
    public class_2561 method_7964() {
        StringBuilder name = new StringBuilder();
        for (String word : class_7923.field_41178.method_10221(item).method_12832().split("_")) {
            name.append(' ').append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return class_2561.method_43470(name.substring(1));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); }

    @Override
    public String toString() { return count + " " + item + (components.isEmpty() ? "" : " " + components.values()); }
}
