// Stand-in for Minecraft: the connection to the server the client is on.
package net.minecraft.client.multiplayer;

import java.io.IOException;
import java.net.Socket;

import net.minecraft.client.multiplayer.resolver.ServerAddress;

public record ClientPacketListener(ServerAddress address, Socket socket) {
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already gone.
        }
    }
}
