/*
 * Adds two buttons to the top-right corner of the pause menu. One opens the server switcher and
 * the other the world switcher, and each receives the pause screen as the screen to return to. The
 * mod constructor calls init, which registers the listener on the Forge event bus.
 */
package com.valdelix.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;

public final class QuickSwitchClient {
    private QuickSwitchClient() {
    }

    public static void init() {
        // Registering the class object makes its static @SubscribeEvent methods receive events.
        MinecraftForge.EVENT_BUS.register(QuickSwitchClient.class);
    }

    @SubscribeEvent
    public static void addSwitchServerButton(final ScreenEvent.Init.Post event) {
        final Screen screen = event.getScreen();
        // Init.Post fires for every screen that initializes, so any screen other than the pause
        // menu is skipped.
        if (!(screen instanceof PauseScreen)) {
            return;
        }

        final Minecraft minecraft = Minecraft.getInstance();
        final int width = screen.width;
        // Two 98-wide buttons with a 4-pixel gap, 8 pixels from the right edge; on a 480-wide
        // screen they start at x 272 and x 374.
        final Button serverButton = Button.builder(
                        Component.translatable("quick_switch.switch_server"),
                        button -> minecraft.setScreenAndShow(new QuickSwitchServerScreen(screen)))
                .bounds(width - 208, 8, 98, 20)
                .build();
        final Button worldButton = Button.builder(
                        Component.translatable("quick_switch.switch_world"),
                        button -> minecraft.setScreenAndShow(new QuickSwitchWorldScreen(screen)))
                .bounds(width - 106, 8, 98, 20)
                .build();
        event.addListener(serverButton);
        event.addListener(worldButton);
    }
}
