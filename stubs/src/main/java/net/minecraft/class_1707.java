// Stand-in for Minecraft's chest menu: shows an inventory; a click does nothing unless a subclass handles it.
package net.minecraft;

public class class_1707 {
    public final class_1277 inventory;

    public class_1707(class_3917 type, int syncId, Object playerInventory, class_1277 inventory, int rows) {
        this.inventory = inventory;
    }

    public void method_7593(int slot, int button, class_1713 clickType, class_1657 player) {
    }
}
