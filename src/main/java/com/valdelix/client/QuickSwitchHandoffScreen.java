/*
 * Message screen shown while the current session closes, which then connects to the chosen server.
 * tick counts ticks and waits until the client holds no level, no connection and no integrated
 * server. It then starts the connection only once, with a fresh multiplayer list over the title
 * screen as the screen to go back to.
 */
package com.valdelix.client;

import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

public final class QuickSwitchHandoffScreen extends GenericMessageScreen {
    private final ServerData server;
    private int ticks;
    /**
     * Makes sure startConnecting runs only once, even though tick keeps being called afterwards.
     */
    private boolean connectionStarted;

    public QuickSwitchHandoffScreen(final ServerData server) {
        super(Component.translatable("quick_switch.saving"));
        this.server = server;
    }

    @Override
    public void tick() {
        super.tick();
        this.ticks++;
        // At least two ticks pass before any connection attempt is made.
        if (this.connectionStarted || this.ticks < 2) {
            return;
        }

        // Start only after Pause and its world session have finished their close/save work.
        if (this.minecraft.level != null
                || this.minecraft.getConnection() != null
                || this.minecraft.hasSingleplayerServer()) {
            return;
        }

        this.connectionStarted = true;
        // A new JoinMultiplayerScreen on top of a TitleScreen is the screen ConnectScreen returns
        // to, not the game session that was just left.
        ConnectScreen.startConnecting(
                new JoinMultiplayerScreen(new TitleScreen()),
                this.minecraft,
                ServerAddress.parseString(this.server.ip),
                this.server,
                false,
                null);
    }
}
