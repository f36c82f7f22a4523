// Stand-in for the game's text formatting codes: the one the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GRAY
}
