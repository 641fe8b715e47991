// Stand-in for Minecraft's server world: flat, every block below y 64 solid and air from 64 up.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218(class_5321<class_1937> key) {
        super(key);
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(pos.method_10264() < 64);
    }

    public void method_14199(class_2398 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("particles " + particle + " x" + count + " at " + x + " " + y + " " + z + " in " + method_27983().method_29177());
    }
}
