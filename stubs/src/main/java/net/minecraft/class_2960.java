// Stand-in for Minecraft's identifier: a namespace and a path, written ns:path.
package net.minecraft;

/**
 * Accepts any characters; Minecraft throws on invalid ones in namespace or path.
 */
public class class_2960 {
    private final String text;

    private class_2960(String namespace, String path) {
        this.text = namespace + ":" + path;
    }

    public static class_2960 method_60654(String text) {
        int colon = text.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", text) : new class_2960(text.substring(0, colon), text.substring(colon + 1));
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 id && id.text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }
}
