// Stand-in for Minecraft's block state: only whether the block is solid.
package net.minecraft;

public class class_2680 {
    private final boolean solid;

    public class_2680(boolean solid) {
        this.solid = solid;
    }

    public boolean method_51367() {
        return solid;
    }
}
