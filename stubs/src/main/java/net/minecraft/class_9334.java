// Stand-in for Minecraft's item components: a custom name and a lore.
package net.minecraft;

public final class class_9334<T> {
    public static final class_9334<class_2561> field_49631 = new class_9334<>();
    public static final class_9334<class_9290> field_49632 = new class_9334<>();

    private class_9334() {
    }
}
