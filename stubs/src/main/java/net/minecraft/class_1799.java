// Stand-in for Minecraft's item stack: an item and its components, printed for the console.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    private final class_1802 item;
    private final Map<class_9334<?>, Object> components = new HashMap<>();

    public class_1799(class_1802 item) {
        this.item = item;
    }

    public <T> void method_57379(class_9334<T> component, T value) {
        components.put(component, value);
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item);
        copy.components.putAll(components);
        return copy;
    }

    /**
     * Minecraft's item stack text gives count and item, but this one prints the item and two of
     * its component values for the console checks.
     */
    @Override
    public String toString() {
        class_9290 lore = (class_9290) components.get(class_9334.field_49632);
        return item + " '" + components.get(class_9334.field_49631) + "'" + (lore == null ? "" : " " + lore.lines());
    }
}
