// Stand-in for Minecraft's server player: what the player sees and hears is printed for the console.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private final String name;
    private final UUID uuid;
    public int permissionLevel;
    private class_3218 world;
    private double x = 0.5;
    private double y = 64;
    private double z = 0.5;
    private float yaw;
    private float pitch;
    public class_1707 menu;
    private int syncId;

    /** Joins at 0.5 64 0.5 in the given world, with a UUID made from the name. */
    public class_3222(MinecraftServer server, String name, class_3218 world) {
        this.server = server;
        this.name = name;
        // Hashes the bare name, unlike the game's offline UUIDs, which hash "OfflinePlayer:" plus
        // the name.
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public String method_5820() {
        return name;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public class_3218 method_37908() {
        return world;
    }

    public class_3218 method_51469() {
        return world;
    }

    public void method_43496(class_2561 text) {
        System.out.println("[" + name + "] " + text);
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        System.out.println("[" + name + "] teleported to " + x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch + " in " + world.method_27983().method_29177());
    }

    public void method_17355(class_747 factory) {
        menu = factory.factory.create(++syncId, null, this);
        System.out.println("[" + name + "] menu '" + factory.title + "'");
        class_1799[] stacks = menu.inventory.stacks;
        for (int slot = 0; slot < stacks.length; slot++) {
            System.out.println("  slot " + slot + ": " + stacks[slot]);
        }
    }

    public void method_7346() {
        // Only drops the menu; the game also runs the menu's close handling and falls back to the
        // player's inventory handler.
        menu = null;
    }
}
