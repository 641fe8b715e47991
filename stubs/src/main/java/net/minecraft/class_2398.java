// Stand-in for Minecraft's particle types; each carries its field name as its id.
package net.minecraft;

public enum class_2398 {
    field_11214, field_11211
}
