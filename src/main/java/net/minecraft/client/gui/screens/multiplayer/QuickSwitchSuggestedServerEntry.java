/*
 * A server-list row for one built-in suggestion. It builds its own ServerData and pings it lazily
 * on the first draw from a virtual thread. It uploads the favicon whenever new icon bytes arrive
 * and draws a "+" box and an optional traffic light. Clicking "+" adds the server to the screen's
 * saved list and refreshes the list. A double click or join goes through screen.join, which the
 * mixin reroutes for QuickSwitchServerScreen.
 */
package net.minecraft.client.gui.screens.multiplayer;

import com.mojang.blaze3d.platform.NativeImage;
import com.valdelix.client.QuickSwitchConfig;
import com.valdelix.client.QuickSwitchServerScreen;
import com.valdelix.client.TrafficLightRenderer;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.SelectableEntry;
import net.minecraft.client.gui.screens.FaviconTexture;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.EventLoopGroupHolder;

public final class QuickSwitchSuggestedServerEntry extends ServerSelectionList.Entry implements SelectableEntry {
    public record Suggestion(String name, String address, String description) {}

    /**
     * An immutable list built with List.of, with one entry per suggested row.
     */
    public static final List<Suggestion> SUGGESTIONS = List.of(
            new Suggestion("Hypixel", "mc.hypixel.net", "Minigames and SkyBlock"),
            new Suggestion("Wynncraft", "play.wynncraft.com", "Minecraft MMORPG"),
            new Suggestion("MCC Island", "play.mccisland.net", "MCC minigames")
    );

    private final QuickSwitchServerScreen screen;
    private final Minecraft minecraft;
    private final ServerData server;
    private final String description;
    private final FaviconTexture icon;
    /**
     * Holds the last array successfully uploaded and is compared by reference, not by content.
     */
    private byte[] uploadedIcon;
    /**
     * Ensures the background ping is started at most once per entry.
     */
    private boolean pingStarted;

    public QuickSwitchSuggestedServerEntry(QuickSwitchServerScreen screen, Suggestion suggestion) {
        this.screen = screen;
        this.minecraft = Minecraft.getInstance();
        this.server = new ServerData(suggestion.name(), suggestion.address(), ServerData.Type.OTHER);
        this.description = suggestion.description();
        this.icon = FaviconTexture.forServer(this.minecraft.getTextureManager(), suggestion.address());
    }

    @Override
    public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
        // Both calls run on every frame, and their guards keep repeat calls to a cheap check.
        startPing();
        uploadIcon();

        int x = this.getContentX();
        int y = this.getContentY();
        graphics.blit(RenderPipelines.GUI_TEXTURED, this.icon.textureLocation(), x, y,
                0.0F, 0.0F, 32, 32, 32, 32);

        graphics.text(this.minecraft.font, this.server.name, x + 36, y + 3, 0xFFFFFFFF, true);
        graphics.text(this.minecraft.font, this.description, x + 36, y + 16, 0xFFB7C3D3);

        // With a content right edge of 300, the "+" box spans 249 to 271 and the traffic light
        // spans 276 to 298.
        int addX = this.getContentRight() - 51;
        graphics.fill(addX, y + 5, addX + 22, y + 27, 0xFF1C2935);
        graphics.outline(addX, y + 5, 22, 22, 0xFF6B8096);
        graphics.text(this.minecraft.font, "+", addX + 8, y + 10, 0xFF7CFF9D, true);

        if (QuickSwitchConfig.get().trafficLight) {
            TrafficLightRenderer.render(graphics, this.getContentRight() - 24, y + 5, this.server);
        }
    }

    private void startPing() {
        if (this.pingStarted) {
            return;
        }

        this.pingStarted = true;
        // -2 while pinging, -1 when the host cannot be resolved
        this.server.ping = -2L;
        // Resolving and connecting happen off the render thread, so drawing never waits on them.
        Thread.ofVirtual().start(() -> {
            try {
                this.screen.getPinger().pingServer(
                        this.server,
                        () -> {
                        },
                        () -> {
                        },
                        EventLoopGroupHolder.remote(this.minecraft.options.useNativeTransport())
                );
            } catch (UnknownHostException exception) {
                this.server.ping = -1L;
            }
        });
    }

    private void uploadIcon() {
        var bytes = this.server.getIconBytes();
        // null means no icon has arrived yet. A different array from a later ping fails the
        // identity check and is uploaded.
        if (bytes == null || bytes == this.uploadedIcon) {
            return;
        }

        try {
            this.icon.upload(NativeImage.read(bytes));
            this.uploadedIcon = bytes;
        } catch (IOException exception) {
            this.icon.clear();
        }
    }

    private void saveServer() {
        this.screen.getServers().add(this.server, false);
        this.screen.getServers().save();
        // The save is written before the refresh, so the rebuilt list includes the new entry.
        this.screen.quickSwitch$refresh();
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        int addX = this.getContentRight() - 51;
        // The hit test uses inclusive bounds over the same box the renderer draws at addX and y+5.
        if (event.x() >= addX && event.x() <= addX + 22 && event.y() >= this.getContentY() + 5 && event.y() <= this.getContentY() + 27) {
            saveServer();
            return true;
        }

        if (doubleClick) {
            this.join();
            return true;
        }

        // Single clicks fall through with doubleClick set to false, so the base class only handles
        // the selection.
        return super.mouseClicked(event, false);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        return super.keyPressed(event);
    }

    @Override
    public void join() {
        // The mixin intercepts this call for QuickSwitchServerScreen and saves the server before
        // connecting.
        this.screen.join(this.server);
    }

    @Override
    public Component getNarration() {
        return Component.literal(this.server.name + ", suggested server, " + this.description);
    }

    @Override
    protected boolean matches(ServerSelectionList.Entry entry) {
        // Two entries count as the same row when their addresses match, regardless of name or
        // description.
        return entry instanceof QuickSwitchSuggestedServerEntry other && other.server.ip.equals(this.server.ip);
    }

    public void close() {
        // Releases the favicon texture created in the constructor.
        this.icon.close();
    }
}
