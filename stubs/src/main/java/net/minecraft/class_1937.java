// Stand-in for Minecraft's world: its key, and the sounds played in it, printed for the console.
package net.minecraft;

public class class_1937 {
    private final class_5321<class_1937> key;

    public class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public void method_43128(class_1657 player, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound + " (" + category + ", volume " + volume + ", pitch " + pitch + ") at " + x + " " + y + " " + z + " in " + key.method_29177());
    }
}
