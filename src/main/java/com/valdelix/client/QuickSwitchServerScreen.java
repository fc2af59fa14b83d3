/*
 * Reuses the vanilla multiplayer server list as a switcher opened from the pause menu. It draws
 * the mod's background with a settings button in the top-right corner, uses its own title, and
 * counts as a pause screen. quickSwitch$saveAndConnect leaves the current session and hands the
 * chosen server to QuickSwitchHandoffScreen, which connects once the disconnect has finished.
 */
package com.valdelix.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;

public final class QuickSwitchServerScreen extends JoinMultiplayerScreen {
    /**
     * Kept so that quickSwitch$refresh can build a new instance with the same parent.
     */
    private final Screen parent;

    public QuickSwitchServerScreen(final Screen parent) {
        super(parent);
        this.parent = parent;
    }

    @Override
    protected void init() {
        // The vanilla widgets are built first, and the settings button is added after them.
        super.init();
        this.addRenderableWidget(Button.builder(
                        Component.translatable("quick_switch.settings.button"),
                        button -> this.minecraft.setScreenAndShow(new QuickSwitchSettingsScreen(this)))
                .bounds(this.width - 110, 8, 102, 20)
                .build());
    }

    @Override
    public Component getTitle() {
        return Component.translatable("quick_switch.server_list.title");
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTicks) {
        QuickSwitchBackgroundRenderer.render(graphics, this.width, this.height);
        // Adds a faint extra darkening on top of the renderer's own overlay.
        graphics.fill(0, 0, this.width, this.height, 0x22000000);
    }

    @Override
    public void extractRenderState(
            final GuiGraphicsExtractor graphics,
            final int mouseX,
            final int mouseY,
            final float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        // A 210-wide dark band behind the title text, drawn after the vanilla content so it sits
        // on top.
        graphics.fill(this.width / 2 - 105, 7, this.width / 2 + 105, 29, 0xcc0b0e14);
        graphics.centeredText(
                this.font,
                Component.translatable("quick_switch.server_list.title"),
                this.width / 2,
                14,
                0xffffffff);
    }

    public void quickSwitch$refresh() {
        // Refreshes by replacing this screen with a new instance, which rebuilds the list from
        // scratch.
        this.minecraft.setScreenAndShow(new QuickSwitchServerScreen(this.parent));
    }

    public void quickSwitch$saveAndConnect(final ServerData server) {
        // Disconnects with the handoff screen as the screen to show, and that screen waits for the
        // disconnect before connecting.
        Minecraft.getInstance().disconnect(new QuickSwitchHandoffScreen(server), false);
    }
}
