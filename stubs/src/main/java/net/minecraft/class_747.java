// Stand-in for Minecraft's named menu factory: builds a player's menu, under a title.
package net.minecraft;

public class class_747 {
    public final Factory factory;
    public final class_2561 title;

    public class_747(Factory factory, class_2561 title) {
        this.factory = factory;
        this.title = title;
    }

    public interface Factory {
        class_1707 create(int syncId, Object playerInventory, class_1657 player);
    }
}
