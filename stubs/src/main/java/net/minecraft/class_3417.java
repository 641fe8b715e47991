// Stand-in for Minecraft's sounds; each carries its field name as its id.
package net.minecraft;

public enum class_3417 {
    field_14879, field_14627
}
