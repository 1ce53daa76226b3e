// Stand-in of Minecraft's ChatFormatting: text colours.
package net.minecraft;

public enum ChatFormatting {
    GREEN
}
