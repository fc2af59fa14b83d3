// Stand-in for Minecraft (not the real game): a server's icon texture, keyed by its address.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public final class FaviconTexture {
    private final TextureManager textureManager;
    private final Identifier location;
    private boolean closed;

    private FaviconTexture(TextureManager textureManager, Identifier location) {
        this.textureManager = textureManager;
        this.location = location;
    }

    public static FaviconTexture forServer(TextureManager textureManager, String address) {
        return new FaviconTexture(textureManager, Identifier.withDefaultNamespace("servers/" + address + "/icon"));
    }

    public Identifier textureLocation() {
        return location;
    }

    public void upload(NativeImage image) {
        textureManager.register(location, new DynamicTexture(location::toString, image));
    }

    public void clear() {
        textureManager.release(location);
    }

    public void close() {
        clear();
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
