// Stand-in for Minecraft: textures live in graphics memory, and nothing is drawn here, so there is
// nothing to keep.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public final class TextureManager {
    public void register(Identifier id, DynamicTexture texture) {
    }

    public void release(Identifier id) {
    }
}
