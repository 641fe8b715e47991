// Stand-in for Minecraft's block position, with its mutable form.
package net.minecraft;

/**
 * Unlike Minecraft's block position, this one defines no equals or hashCode, so two positions with
 * equal coordinates are not equal.
 */
public class class_2338 {
    protected int x;
    protected int y;
    protected int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10084() {
        return new class_2338(x, y + 1, z);
    }

    public class_2338 method_10074() {
        return new class_2338(x, y - 1, z);
    }

    public class_2339 method_25503() {
        return new class_2339(x, y, z);
    }

    // Stand-in for Minecraft's mutable block position.
    public static class class_2339 extends class_2338 {
        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2339 method_10100(int dx, int dy, int dz) {
            x += dx;
            y += dy;
            z += dz;
            return this;
        }

        public class_2339 method_10101(class_2338 pos) {
            x = pos.x;
            y = pos.y;
            z = pos.z;
            return this;
        }

        public class_2338 method_10062() {
            return new class_2338(x, y, z);
        }
    }
}
