/*
 * Singleton that holds the background settings in public fields. The fields are loaded from a
 * properties file in the Forge config directory when the class is first used, and save writes all
 * of them back. Screens read and change the fields directly and call save afterwards.
 * selectedImagePath turns the current mode into the picture file the renderer should show.
 */
package com.valdelix.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import net.minecraftforge.fml.loading.FMLPaths;

public final class QuickSwitchConfig {
    public enum BackgroundMode {
        TRANSPARENT,
        BLOCK,
        WALLPAPER,
        CUSTOM_IMAGE;

        /**
         * Cycles in declaration order and wraps around, so CUSTOM_IMAGE goes to TRANSPARENT.
         */
        public BackgroundMode next() {
            final BackgroundMode[] values = values();
            return values[(ordinal() + 1) % values.length];
        }

        public String displayName() {
            return switch (this) {
                case TRANSPARENT -> "Transparent";
                case BLOCK -> "Block";
                case WALLPAPER -> "Wallpaper";
                case CUSTOM_IMAGE -> "Custom picture";
            };
        }
    }

    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("quick-switch.properties");
    /**
     * Declared after FILE because static initializers run in order and the constructor's load
     * reads FILE.
     */
    private static final QuickSwitchConfig INSTANCE = new QuickSwitchConfig();

    /**
     * These defaults stay in place when the file or a key is absent.
     */
    public BackgroundMode backgroundMode = BackgroundMode.TRANSPARENT;
    public String blockTexture = "minecraft:deepslate";
    public String customImagePath = "";
    public boolean trafficLight = true;
    public int blockScale = 16;

    private QuickSwitchConfig() {
        load();
    }

    public static QuickSwitchConfig get() {
        return INSTANCE;
    }

    public Path wallpaperPath() {
        // APPDATA is normally set only on Windows; elsewhere this returns null and the renderer
        // shows its gradient.
        final String appData = System.getenv("APPDATA");
        if (appData == null || appData.isBlank()) {
            return null;
        }
        final Path path = Path.of(appData, "Microsoft", "Windows", "Themes", "TranscodedWallpaper");
        // Returns null unless the file exists at that location.
        return Files.isRegularFile(path) ? path : null;
    }

    public Path selectedImagePath() {
        return switch (backgroundMode) {
            case WALLPAPER -> wallpaperPath();
            // A blank custom path counts as no picture rather than a relative path.
            case CUSTOM_IMAGE -> customImagePath.isBlank() ? null : Path.of(customImagePath);
            default -> null;
        };
    }

    public void load() {
        // With no file, the field defaults stand.
        if (!Files.isRegularFile(FILE)) {
            return;
        }

        final Properties properties = new Properties();
        try (InputStream input = Files.newInputStream(FILE)) {
            properties.load(input);
            // The mode name is upper-cased, so "block" is accepted; an unknown name throws
            // IllegalArgumentException.
            this.backgroundMode = BackgroundMode.valueOf(
                    properties.getProperty("background", this.backgroundMode.name()).toUpperCase(Locale.ROOT));
            this.blockTexture = properties.getProperty("blockTexture", this.blockTexture);
            this.customImagePath = properties.getProperty("customImagePath", this.customImagePath);
            this.trafficLight = Boolean.parseBoolean(properties.getProperty("trafficLight", Boolean.toString(this.trafficLight)));
            // A non-numeric value throws NumberFormatException, a subclass of
            // IllegalArgumentException that is caught below; in-range values pass through, and 100
            // becomes 64.
            this.blockScale = Math.clamp(Integer.parseInt(properties.getProperty("blockScale", "16")), 8, 64);
        } catch (final IOException | IllegalArgumentException ignored) {
            // Only the mode is reset; fields assigned before the failure keep their loaded values.
            // With a bad blockScale, for example, the texture, picture path and trafficLight have
            // already been read.
            this.backgroundMode = BackgroundMode.TRANSPARENT;
        }
    }

    /**
     * Writes all five keys and replaces the whole file.
     */
    public void save() {
        final Properties properties = new Properties();
        properties.setProperty("background", this.backgroundMode.name());
        properties.setProperty("blockTexture", this.blockTexture);
        properties.setProperty("customImagePath", this.customImagePath);
        properties.setProperty("trafficLight", Boolean.toString(this.trafficLight));
        properties.setProperty("blockScale", Integer.toString(this.blockScale));

        try {
            // Creates the config directory if it is absent, so that newOutputStream can create the
            // file.
            Files.createDirectories(FILE.getParent());
            try (OutputStream output = Files.newOutputStream(FILE)) {
                properties.store(output, "Quick Switch settings");
            }
        } catch (final IOException ignored) {
            // The setting remains active for the current session.
        }
    }
}
