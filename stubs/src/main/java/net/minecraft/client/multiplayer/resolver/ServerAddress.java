// Stand-in for Minecraft: host and port (25565 by default).
package net.minecraft.client.multiplayer.resolver;

public record ServerAddress(String host, int port) {
    /**
     * A bad port throws here; Minecraft returns an invalid address instead.
     */
    public static ServerAddress parseString(String text) {
        int colon = text.lastIndexOf(':');
        return colon < 0 ? new ServerAddress(text, 25565)
                : new ServerAddress(text.substring(0, colon), Integer.parseInt(text.substring(colon + 1)));
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
