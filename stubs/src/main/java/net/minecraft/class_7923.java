// Stand-in for Minecraft's Registries (class_7923): the item and block registries.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = new Impl<>(class_1792::new);
    public static final class_7922<class_2248> field_41175 = new Impl<>(class_2248::new);

    /** Registers the id if nothing named it yet (a Blocks/Items constant, a command) and returns its value. */
    public static <T> T register(class_7922<T> registry, String id) {
        return ((Impl<T>) registry).register(class_2960.method_60654(id));
    }

    /** Values in registration order; air is the first one and the default. */
    private static class Impl<T> implements class_7922<T> {
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new HashMap<>();
        private final Supplier<T> factory;
        private final T defaultValue;

        Impl(Supplier<T> factory) {
            this.factory = factory;
            this.defaultValue = register(class_2960.method_60654("minecraft:air"));
        }

        synchronized T register(class_2960 id) {
            return byId.computeIfAbsent(id, k -> {
                T value = factory.get();
                ids.put(value, k);
                return value;
            });
        }

        /**
         * An unregistered value gives null here, whereas Minecraft's defaulted registry returns
         * the default id.
         */
        @Override public synchronized class_2960 method_10221(T value) { return ids.get(value); }
        @Override public synchronized T method_63535(class_2960 id) { return byId.getOrDefault(id, defaultValue); }
        @Override public synchronized Iterator<T> iterator() { return List.copyOf(byId.values()).iterator(); }
    }
}
