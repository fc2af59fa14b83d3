package com.valdelix.client;

import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

/**
 * Shown while the current server or world closes. It then opens the chosen world once the client
 * has fully left.
 */
public final class QuickSwitchWorldHandoffScreen extends GenericMessageScreen {
    private final String worldFolder;
    private int ticks;
    private boolean openStarted;

    public QuickSwitchWorldHandoffScreen(final String worldFolder) {
        super(Component.translatable("quick_switch.saving"));
        this.worldFolder = worldFolder;
    }

    @Override
    public void tick() {
        super.tick();
        this.ticks++;
        // Waits at least two ticks and opens the world at most once.
        if (this.openStarted || this.ticks < 2) {
            return;
        }

        if (this.minecraft.level != null
                || this.minecraft.getConnection() != null
                || this.minecraft.hasSingleplayerServer()) {
            return;
        }

        this.openStarted = true;
        // Cancelling lands on a world list over the title screen rather than in the closed game.
        this.minecraft.createWorldOpenFlows().openWorld(
                this.worldFolder,
                () -> this.minecraft.setScreenAndShow(new SelectWorldScreen(new TitleScreen())));
    }
}
