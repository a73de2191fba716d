// Stand-in (host program): Minecraft's Registry: entries by identifier, in registration order.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public <V extends T> V register(class_2960 id, V value) {
        entries.put(id, value);
        return value;
    }

    /**
     * Gives null for an unknown id, even in the item registry, where Minecraft's defaulted
     * registry gives air.
     */
    public T get(class_2960 id) { return entries.get(id); }

    public class_2960 method_10221(T value) {
        for (Map.Entry<class_2960, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }

    public class_6880.class_6883<T> method_46747(class_5321<T> key) {
        T value = entries.get(key.id());
        if (value == null) throw new IllegalStateException("Missing key in registry: " + key.id());
        return new class_6880.class_6883<>(value);
    }

    @Override
    public Iterator<T> iterator() { return entries.values().iterator(); }
}
