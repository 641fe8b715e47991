// Stand-in for Minecraft's places in a world's save folder: only the folder itself.
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");
    public final String path;

    private class_5218(String path) {
        this.path = path;
    }
}
