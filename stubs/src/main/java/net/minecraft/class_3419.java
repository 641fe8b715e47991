// Stand-in for Minecraft's sound categories; each carries its field name as its id.
package net.minecraft;

public enum class_3419 {
    field_15248
}
