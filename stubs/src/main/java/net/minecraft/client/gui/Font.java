// Stand-in for Minecraft (not the real game): the GUI font; text is recorded, not drawn.
package net.minecraft.client.gui;

public final class Font {
}
