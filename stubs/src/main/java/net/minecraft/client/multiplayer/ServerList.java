// Stand-in for Minecraft: the saved servers, kept in servers.dat in the
// game directory as plain text, a line a server: name, a tab, address.
package net.minecraft.client.multiplayer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ServerList {
    private static final Path FILE = Path.of("servers.dat");
    private final List<ServerData> servers = new ArrayList<>();

    public ServerList() {
        try {
            for (String line : Files.exists(FILE) ? Files.readAllLines(FILE) : List.<String>of()) {
                String[] parts = line.split("\t", 2);
                servers.add(new ServerData(parts[0], parts[1], ServerData.Type.OTHER));
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    /**
     * The hidden flag is ignored here, and every server joins the shown list; Minecraft keeps
     * hidden servers apart.
     */
    public void add(ServerData server, boolean hidden) {
        servers.add(server);
    }

    public void save() {
        try {
            Files.write(FILE, servers.stream().map(server -> server.name + "\t" + server.ip).toList());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public int size() {
        return servers.size();
    }

    public ServerData get(int index) {
        return servers.get(index);
    }
}
