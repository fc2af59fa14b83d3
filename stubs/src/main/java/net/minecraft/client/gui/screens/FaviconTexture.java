// Stand-in for Minecraft: a server's icon texture, named after its address. Nothing is drawn, so
// an icon has no graphics memory to fill or free.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public final class FaviconTexture {
    private final Identifier location;
    private boolean closed;

    private FaviconTexture(Identifier location) {
        this.location = location;
    }

    public static FaviconTexture forServer(TextureManager textureManager, String address) {
        return new FaviconTexture(Identifier.withDefaultNamespace("servers/" + address + "/icon"));
    }

    public Identifier textureLocation() {
        return location;
    }

    public void upload(NativeImage image) {
    }

    public void clear() {
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
