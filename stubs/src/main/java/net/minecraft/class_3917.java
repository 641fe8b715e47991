// Stand-in for Minecraft's menu types: field_17327, a chest of 6 rows, carries its field name as its id.
package net.minecraft;

public enum class_3917 {
    field_17327
}
