// Stand-in for Minecraft's registry key: an identifier within a registry.
package net.minecraft;

import java.util.Objects;

public class class_5321<T> {
    private final class_5321<?> registry;
    private final class_2960 id;

    private class_5321(class_5321<?> registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    public static <T> class_5321<T> method_29179(class_5321<?> registry, class_2960 id) {
        // Makes a new key each call; the game interns and reuses keys.
        return new class_5321<>(registry, id);
    }

    public class_2960 method_29177() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_5321<?> key && Objects.equals(key.registry, registry) && key.id.equals(id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registry, id);
    }
}
