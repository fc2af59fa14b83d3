// Stand-in for Minecraft (not the real game): a texture made from a picture. Nothing is
// drawn on a real screen, so upload has no graphics memory to fill.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

public final class DynamicTexture {
    public DynamicTexture(Supplier<String> label, NativeImage image) {
    }

    public void upload() {
    }
}
