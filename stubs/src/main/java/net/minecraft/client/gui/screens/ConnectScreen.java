// Stand-in for Minecraft: joining a server is a TCP connection to its
// address; on success the client is on that server, else back on the parent screen.
package net.minecraft.client.gui.screens;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.multiplayer.resolver.ServerAddress;

public final class ConnectScreen {
    private ConnectScreen() {
    }

    public static void startConnecting(Screen parent, Minecraft minecraft, ServerAddress address, ServerData data,
            boolean quickPlay, Object transferState) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(address.host(), address.port()), 5000);
        } catch (IOException exception) {
            minecraft.setScreenAndShow(parent);
            return;
        }
        minecraft.connection = new ClientPacketListener(address, socket);
        minecraft.level = new ClientLevel(data.name);
        minecraft.setScreenAndShow(null);
    }
}
