// Stand-in for Minecraft: names the network threads a ping would use.
package net.minecraft.server.network;

public final class EventLoopGroupHolder {
    private EventLoopGroupHolder() {
    }

    public static EventLoopGroupHolder remote(boolean nativeTransport) {
        return new EventLoopGroupHolder();
    }
}
