/*
 * Draws a small bevelled status lamp whose colour comes from a server's last ping: grey while the
 * ping is running, green at 200 ms or less, red otherwise.
 */
package com.valdelix.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ServerData;

public final class TrafficLightRenderer {
    private TrafficLightRenderer() {
    }

    /**
     * The lamp is built from nested 22, 20, 16 and 12 px squares, topped by a small highlight and
     * a shadow strip across its lower edge.
     */
    public static void render(GuiGraphicsExtractor graphics, int left, int top, ServerData server) {
        var color = signalColor(server);
        graphics.fill(left, top, left + 22, top + 22, 0xFF0B0D11);
        graphics.fill(left + 1, top + 1, left + 21, top + 21, 0xFF2A3039);
        graphics.fill(left + 3, top + 3, left + 19, top + 19, 0xFF11151B);
        graphics.fill(left + 5, top + 5, left + 17, top + 17, color);
        graphics.fill(left + 6, top + 6, left + 10, top + 8, 0x66FFFFFF);
        graphics.fill(left + 5, top + 16, left + 17, top + 18, 0x55000000);
    }

    private static int signalColor(ServerData server) {
        // -2 marks a ping that is still in progress
        if (server.ping == -2L) {
            return 0xFF89929E;
        }

        // Every other value is red, including -1 for an unresolved host and pings above 200, such
        // as 350.
        if (server.ping >= 0L && server.ping <= 200L) {
            return 0xFF31D66B;
        }

        return 0xFFE34949;
    }
}
