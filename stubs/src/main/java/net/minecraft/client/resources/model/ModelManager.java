// Stand-in for Minecraft: each block state's particle texture is the
// sprite named after its block, such as minecraft:block/stone.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public final class ModelManager {
    public record Material(TextureAtlasSprite sprite) {
    }

    public ModelManager getBlockStateModelSet() {
        return this;
    }

    public Material getParticleMaterial(BlockState state) {
        Identifier block = BuiltInRegistries.BLOCK.getKey(state.block());
        return new Material(new TextureAtlasSprite(Identifier.fromNamespaceAndPath(block.namespace(), "block/" + block.path())));
    }
}
