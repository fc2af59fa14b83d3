// Stand-in for Minecraft: a key press.
package net.minecraft.client.input;

public record KeyEvent(int key) {
    public static final int ESCAPE = 256;
}
