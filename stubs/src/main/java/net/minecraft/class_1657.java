// Stand-in for Minecraft's player: only what the server player extends.
package net.minecraft;

public abstract class class_1657 {
}
