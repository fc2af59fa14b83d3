// Stand-in for Minecraft: the game's options.
package net.minecraft.client;

public final class Options {
    public boolean useNativeTransport() {
        return false;
    }
}
