// Stand-in for Minecraft: the multiplayer screen: the saved servers
// with Join Server, Refresh and Back.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    protected final Screen lastScreen;
    protected ServerSelectionList serverSelectionList;
    private final ServerStatusPinger pinger = new ServerStatusPinger();
    private ServerList servers;
    private Button selectButton;

    public JoinMultiplayerScreen(Screen lastScreen) {
        super(Component.literal("Play Multiplayer"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        // Each init rereads servers.dat here, Refresh included; Minecraft loads the list only on a
        // screen's first init.
        servers = new ServerList();
        serverSelectionList = addRenderableWidget(new ServerSelectionList(this, width, height));
        serverSelectionList.updateOnlineServers(servers);
        selectButton = addRenderableWidget(Button.builder(Component.literal("Join Server"), button -> {
            if (serverSelectionList.getSelected() != null) {
                serverSelectionList.getSelected().join();
            }
        }).bounds(width / 2 - 154, height - 28, 100, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Refresh"), button -> refreshServerList())
                .bounds(width / 2 - 50, height - 28, 100, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Back"), button -> onClose())
                .bounds(width / 2 + 54, height - 28, 100, 20).build());
        onSelectedChange();
    }

    public void onSelectedChange() {
        selectButton.active = serverSelectionList.getSelected() instanceof ServerSelectionList.OnlineServerEntry;
    }

    public void join(ServerData server) {
        ConnectScreen.startConnecting(this, minecraft, ServerAddress.parseString(server.ip), server, false, null);
    }

    public void refreshServerList() {
        minecraft.setScreenAndShow(new JoinMultiplayerScreen(lastScreen));
    }

    /**
     * Only the rows are dropped here; Minecraft's screen also stops its pinger and LAN detection.
     */
    @Override
    public void removed() {
        serverSelectionList.removed();
    }

    @Override
    public void onClose() {
        minecraft.setScreenAndShow(lastScreen);
    }

    public ServerStatusPinger getPinger() {
        return pinger;
    }

    public ServerList getServers() {
        return servers;
    }
}
