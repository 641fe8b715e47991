// Stand-in for Minecraft's click type: what the host passes with a click.
package net.minecraft;

public class class_1713 {
}
