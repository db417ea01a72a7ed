// Stand-in for the game (Minecraft): ItemUseAnimation.
package net.minecraft;

public enum class_1839 {
    field_8952,
    BLOCK
}
