// Stand-in for Minecraft: a texture made from a picture; nothing is drawn, so nothing is uploaded.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

public final class DynamicTexture {
    public DynamicTexture(Supplier<String> label, NativeImage image) {
    }

    public void upload() {
    }
}
