// Stand-in for Minecraft: a ping times a TCP connect to the server in
// the background.
package net.minecraft.client.multiplayer;

import java.io.IOException;
import java.net.*;

import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.server.network.EventLoopGroupHolder;

public class ServerStatusPinger {
    /** Throws when the host can't be resolved; else sets ping to milliseconds, or -1 on failure. */
    public void pingServer(ServerData data, Runnable onChange, Runnable onDone, EventLoopGroupHolder group)
            throws UnknownHostException {
        ServerAddress address = ServerAddress.parseString(data.ip);
        InetSocketAddress target = new InetSocketAddress(InetAddress.getByName(address.host()), address.port());
        Thread.ofVirtual().start(() -> {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(target, 3000);
                data.ping = (System.nanoTime() - start) / 1_000_000;
            } catch (IOException exception) {
                data.ping = -1;
            }
            onChange.run();
            onDone.run();
        });
    }
}
