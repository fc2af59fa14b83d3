// Stand-in for Minecraft (not the real game): a key press.
package net.minecraft.client.input;

public record KeyEvent(int key) {
    public static final int ESCAPE = 256;
}
