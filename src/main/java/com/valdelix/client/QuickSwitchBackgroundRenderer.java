/*
 * Draws the shared background behind the mod's screens according to the configured mode: a
 * translucent dark fill, a tiled block texture, or a full-screen picture. Picture modes read the
 * file once into a dynamic texture registered under a fixed id. The static fields remember that
 * file's path and size, so later frames reuse the texture until the path changes or reloadImage
 * clears the cache. The block and picture modes both finish with a translucent dark overlay.
 */
package com.valdelix.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.valdelix.QuickSwitchForge;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class QuickSwitchBackgroundRenderer {
    /**
     * A single texture slot; loading another picture releases the previous one first.
     */
    private static final Identifier IMAGE_TEXTURE =
            Identifier.fromNamespaceAndPath(QuickSwitchForge.MOD_ID, "background/custom");

    /**
     * Cache key for the loaded picture; null means nothing is loaded and forces a read on the next
     * frame.
     */
    private static Path loadedPath;
    /**
     * These sizes serve as both the UV extent and the texture size in the blit below.
     */
    private static int imageWidth;
    private static int imageHeight;

    private QuickSwitchBackgroundRenderer() {
    }

    public static void render(final GuiGraphicsExtractor graphics, final int width, final int height) {
        final QuickSwitchConfig config = QuickSwitchConfig.get();
        // The config is read on every frame, so a mode change shows up immediately.
        switch (config.backgroundMode) {
            case TRANSPARENT -> graphics.fill(0, 0, width, height, 0x55000000);
            case BLOCK -> renderBlock(graphics, width, height, config.blockTexture);
            case WALLPAPER, CUSTOM_IMAGE -> renderImage(graphics, width, height, config.selectedImagePath());
        }
    }

    private static void renderBlock(
            final GuiGraphicsExtractor graphics,
            final int width,
            final int height,
            final String id) {
        // Clamped again here because blockScale is a public field that can be set after load; 4
        // becomes 8 and 100 becomes 64.
        final int size = Math.clamp(QuickSwitchConfig.get().blockScale, 8, 64);
        if (BlockPickerScreen.MISSING_TEXTURE.equals(id)) {
            // Tiles step by size from the top-left corner, so the last row and column may run past
            // the screen edge.
            for (int y = 0; y < height; y += size) {
                for (int x = 0; x < width; x += size) {
                    BlockPickerScreen.drawMissingTexture(graphics, x, y, size);
                }
            }
        } else {
            final Identifier identifier = Identifier.tryParse(id);
            // An id that fails to parse or names no block (the lookup then gives null or the
            // registry's default) falls back to deepslate.
            Block block = identifier == null ? null : BuiltInRegistries.BLOCK.getValue(identifier);
            if (block == null || !identifier.equals(BuiltInRegistries.BLOCK.getKey(block))) {
                block = BuiltInRegistries.BLOCK
                        .getValue(Identifier.withDefaultNamespace("deepslate"));
            }

            final BlockState state = block.defaultBlockState();
            final TextureAtlasSprite sprite = Minecraft.getInstance().getModelManager()
                    .getBlockStateModelSet()
                    .getParticleMaterial(state)
                    .sprite();
            final BlockTintSource tintSource = Minecraft.getInstance().getBlockColors().getTintSource(state, 0);
            final int tint = tintSource == null ? -1 : tintSource.color(state);
            // Same tint rule as the picker tiles: no tint draws white, and any tint is made fully
            // opaque.
            final int color = tint == -1 ? 0xffffffff : tint | 0xff000000;

            for (int y = 0; y < height; y += size) {
                for (int x = 0; x < width; x += size) {
                    graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x, y, size, size, color);
                }
            }
        }
        // The overlay applies to both the checker branch and the sprite branch.
        graphics.fill(0, 0, width, height, 0x66000000);
    }

    private static void renderImage(
            final GuiGraphicsExtractor graphics,
            final int width,
            final int height,
            final Path path) {
        if (!ensureLoaded(path)) {
            // Shown when there is no picture path, the file is missing, or it fails to load.
            graphics.fillGradient(0, 0, width, height, 0xff172033, 0xff080b12);
            return;
        }

        // Maps the whole picture onto the full screen, stretching it without keeping its aspect
        // ratio.
        graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                IMAGE_TEXTURE,
                0,
                0,
                0,
                0,
                width,
                height,
                imageWidth,
                imageHeight,
                imageWidth,
                imageHeight);
        graphics.fill(0, 0, width, height, 0x44000000);
    }

    private static boolean ensureLoaded(final Path path) {
        // Checked before the cache, so a file deleted after loading falls back to the gradient.
        if (path == null || !Files.isRegularFile(path)) {
            return false;
        }
        // A cache hit skips reading the file again on every frame.
        if (path.equals(loadedPath)) {
            return true;
        }

        final Minecraft minecraft = Minecraft.getInstance();
        // Releases the old texture before a new one is registered under the same id.
        minecraft.getTextureManager().release(IMAGE_TEXTURE);
        try (InputStream input = Files.newInputStream(path)) {
            final NativeImage image = NativeImage.read(input);
            // The sizes are stored before registration, and loadedPath is set only after the
            // upload succeeds.
            imageWidth = image.getWidth();
            imageHeight = image.getHeight();
            final DynamicTexture texture = new DynamicTexture(() -> "Quick Switch background", image);
            minecraft.getTextureManager().register(IMAGE_TEXTURE, texture);
            texture.upload();
            loadedPath = path;
            return true;
        } catch (IOException | RuntimeException exception) {
            loadedPath = null;
            return false;
        }
    }

    /**
     * Forces the next render to read the file again even when the path is unchanged, for example
     * after its contents were replaced.
     */
    public static void reloadImage() {
        loadedPath = null;
    }
}
