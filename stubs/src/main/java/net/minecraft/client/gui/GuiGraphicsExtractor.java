// Stand-in for Minecraft: records each draw call of a frame as one
// line (what, where, colour in hex, text or texture) instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class GuiGraphicsExtractor {
    public final List<String> calls = new ArrayList<>();

    private void record(String what, Object... parts) {
        StringBuilder line = new StringBuilder(what);
        for (Object part : parts) {
            line.append(' ').append(part);
        }
        calls.add(line.toString());
    }

    private static String hex(int colour) {
        return String.format("%08x", colour);
    }

    public void fill(int x1, int y1, int x2, int y2, int colour) {
        record("fill", x1, y1, x2, y2, hex(colour));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        record("gradient", x1, y1, x2, y2, hex(top), hex(bottom));
    }

    public void outline(int x, int y, int width, int height, int colour) {
        record("outline", x, y, width, height, hex(colour));
    }

    /**
     * The shadow flag is dropped, so shadowed and plain text record the same line.
     */
    public void text(Font font, String text, int x, int y, int colour, boolean shadow) {
        record("text", x, y, hex(colour), text);
    }

    public void text(Font font, String text, int x, int y, int colour) {
        text(font, text, x, y, colour, false);
    }

    public void centeredText(Font font, Component text, int x, int y, int colour) {
        centeredText(font, text.getString(), x, y, colour);
    }

    public void centeredText(Font font, String text, int x, int y, int colour) {
        record("centeredText", x, y, hex(colour), text);
    }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        blit(pipeline, texture, x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        // The pipeline, u, v and region size are not recorded, so two blits that differ only in
        // those values look the same.
        record("blit", x, y, width, height, textureWidth + "x" + textureHeight, texture);
    }

    public void blitSprite(String pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height, int colour) {
        record("sprite", x, y, width, height, hex(colour), sprite.name());
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        record("tooltip", x, y, text.getString());
    }
}
