/*
 * A pause screen that edits the shared QuickSwitchConfig in place, with buttons that cycle the
 * background mode and block size, toggle the traffic-light status and open a block picker.
 * Dropping a file onto the window sets a custom image path. Every change mutates the config object
 * at once and refreshes the matching button label. The config is written to disk only in onClose,
 * and the backdrop is drawn through QuickSwitchBackgroundRenderer behind a translucent panel.
 */
package com.valdelix.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class QuickSwitchSettingsScreen extends Screen {
    private final Screen parent;
    /**
     * Shared instance from QuickSwitchConfig.get(). Edits here take effect immediately but are
     * persisted only by the save() in onClose.
     */
    private final QuickSwitchConfig config = QuickSwitchConfig.get();
    private Button backgroundButton;
    private Button trafficButton;
    private Button blockScaleButton;
    /**
     * Starts empty, so no status line is drawn until a file drop succeeds, because
     * extractRenderState skips an empty string.
     */
    private Component fileStatus = Component.empty();

    public QuickSwitchSettingsScreen(Screen parent) {
        super(Component.translatable("quick_switch.settings.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The column is 220 wide and centred: with width 640, left = 210 and the buttons span 210
        // to 430. Rows step by 28 px, and Done sits at top+148, which leaves room for the hint
        // lines drawn from height/2+3 to height/2+29.
        var left = this.width / 2 - 110;
        var top = this.height / 2 - 110;
        this.backgroundButton = this.addRenderableWidget(
                Button.builder(backgroundLabel(), button -> {
                            config.backgroundMode = config.backgroundMode.next();
                            // A Button keeps the message it was built with, so each handler sets
                            // the label again after changing the config.
                            this.backgroundButton.setMessage(backgroundLabel());
                            // Runs after the new mode is stored, so the reload sees the updated
                            // config value.
                            QuickSwitchBackgroundRenderer.reloadImage();
                        })
                        .bounds(left, top, 220, 20)
                        .build()
        );

        // The picker gets this screen as its parent.
        this.addRenderableWidget(
                Button.builder(Component.literal("Select a Block"), button ->
                                this.minecraft.setScreenAndShow(new BlockPickerScreen(this)))
                        .bounds(left, top + 28, 220, 20)
                        .build()
        );

        this.blockScaleButton = this.addRenderableWidget(
                Button.builder(blockScaleLabel(), button -> {
                            config.blockScale = nextBlockScale(config.blockScale);
                            this.blockScaleButton.setMessage(blockScaleLabel());
                        })
                        .bounds(left, top + 56, 220, 20)
                        .build()
        );

        this.trafficButton = this.addRenderableWidget(
                Button.builder(trafficLabel(), button -> {
                            config.trafficLight = !config.trafficLight;
                            this.trafficButton.setMessage(trafficLabel());
                        })
                        .bounds(left, top + 84, 220, 20)
                        .build()
        );

        this.addRenderableWidget(
                Button.builder(Component.translatable("gui.done"), button -> this.onClose())
                        .bounds(left, top + 148, 220, 20)
                        .build()
        );
    }

    private Component backgroundLabel() {
        return Component.literal("Background: " + config.backgroundMode.displayName());
    }

    private Component trafficLabel() {
        return Component.literal("Traffic-light status: " + (config.trafficLight ? "On" : "Off"));
    }

    private Component blockScaleLabel() {
        return Component.literal("Background block size: " + config.blockScale + " px");
    }

    /**
     * Steps through 8, 12, 16, 24, 32, 48, 64 and back to 8. Any value outside that list, such as
     * 10 from an edited config, also maps to 8, so the cycle restarts at the smallest size.
     */
    private static int nextBlockScale(int currentScale) {
        return switch (currentScale) {
            case 8 -> 12;
            case 12 -> 16;
            case 16 -> 24;
            case 24 -> 32;
            case 32 -> 48;
            case 48 -> 64;
            default -> 8;
        };
    }

    /**
     * Only the first dropped path is used. If the list is empty or the first path is not a regular
     * file (a directory or a missing path), nothing changes.
     */
    public void onFilesDrop(List<Path> files) {
        if (files.isEmpty() || !Files.isRegularFile(files.getFirst())) {
            return;
        }

        // The path is made absolute and normalized so the stored string does not depend on the
        // working directory.
        var imagePath = files.getFirst().toAbsolutePath().normalize();
        config.customImagePath = imagePath.toString();
        // Dropping a file forces CUSTOM_IMAGE whatever mode was selected before, so the background
        // label is refreshed as well.
        config.backgroundMode = QuickSwitchConfig.BackgroundMode.CUSTOM_IMAGE;
        this.backgroundButton.setMessage(backgroundLabel());
        this.fileStatus = Component.literal("Selected: " + imagePath.getFileName());
        QuickSwitchBackgroundRenderer.reloadImage();
    }

    @Override
    public void onClose() {
        // Saving happens before returning to the parent, and the Done button calls onClose too, so
        // both ways out persist the edits.
        config.save();
        this.minecraft.setScreenAndShow(this.parent);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        QuickSwitchBackgroundRenderer.render(graphics, this.width, this.height);

        var panelX = this.width / 2;
        var panelY = this.height / 2;
        // fill takes two corners, while outline takes a width and a height. From (cx-126, cy-146),
        // a size of 252 by 224 reaches cx+126 and cy+78, so the border matches the fill exactly.
        graphics.fill(panelX - 126, panelY - 146, panelX + 126, panelY + 78, 0xB20B0E14);
        graphics.outline(panelX - 126, panelY - 146, 252, 224, 0xFF566273);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // The title sits at cy-134, just inside the panel's top edge at cy-146.
        graphics.centeredText(this.font, this.title, this.width / 2, this.height / 2 - 134, 0xFFFFFFFF);
        graphics.centeredText(this.font, "For a custom picture, drag an image file onto this window.",
                this.width / 2, this.height / 2 + 3, 0xFFB8C7E0);
        graphics.centeredText(this.font, "Wallpaper mode uses your current Windows wallpaper.",
                this.width / 2, this.height / 2 + 16, 0xFF8FA1BA);

        if (!this.fileStatus.getString().isEmpty()) {
            graphics.centeredText(this.font, this.fileStatus, this.width / 2, this.height / 2 + 29, 0xFF78E89A);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }
}
