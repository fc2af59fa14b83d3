// Stand-in for Minecraft: a server's name, address and last ping.
package net.minecraft.client.multiplayer;

public class ServerData {
    public enum Type {
        OTHER
    }

    public String name;
    public String ip;
    /** Milliseconds of the last ping, or -1 when it failed. */
    public volatile long ping;

    public ServerData(String name, String ip, Type type) {
        this.name = name;
        this.ip = ip;
    }

    /** The stand-in's pings bring no icon, so there is none. */
    public byte[] getIconBytes() {
        return null;
    }
}
