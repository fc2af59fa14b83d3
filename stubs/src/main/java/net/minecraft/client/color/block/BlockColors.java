// Stand-in for Minecraft: grass and leaves are tinted (RGB, no alpha);
// other blocks have no tint source.
package net.minecraft.client.color.block;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockColors {
    private static final Map<String, Integer> TINTS = Map.of("grass_block", 0x7fb238, "oak_leaves", 0x48b518);

    /** Null for a block that is not tinted. */
    public BlockTintSource getTintSource(BlockState state, int tintIndex) {
        Identifier block = BuiltInRegistries.BLOCK.getKey(state.block());
        Integer tint = TINTS.get(block.path());
        return tint == null ? null : tinted -> tint;
    }
}
