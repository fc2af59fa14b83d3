// Stand-in for Minecraft: the GUI font; text is recorded, not drawn.
package net.minecraft.client.gui;

public final class Font {
}
