// Stand-in of Minecraft's Font: nothing is drawn with it here.
package net.minecraft.client.gui;

public class Font {
}
