// Stand-in for Minecraft's items; each carries its field name as its id.
package net.minecraft;

public enum class_1802 {
    field_8871, field_8789, field_8107, field_8407
}
