// Stand-in for Minecraft: a small block registry: air and water (no
// item), a few plain and tinted blocks, and seven coloured families of sixteen colours each.
package net.minecraft.core.registries;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();

    static {
        BLOCK.register("air", new Block(Items.AIR));
        BLOCK.register("water", new Block(Items.AIR));
        for (String name : List.of("stone", "deepslate", "grass_block", "oak_leaves")) {
            BLOCK.register(name, new Block(new Item()));
        }
        for (String colour : List.of("white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
                "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black")) {
            for (String family : List.of("wool", "carpet", "concrete", "concrete_powder", "terracotta",
                    "glazed_terracotta", "stained_glass")) {
                BLOCK.register(colour + "_" + family, new Block(new Item()));
            }
        }
    }

    private BuiltInRegistries() {
    }

    public static final class Registry<T> {
        private final Map<Identifier, T> values = new LinkedHashMap<>();
        private final Map<T, Identifier> keys = new LinkedHashMap<>();

        void register(String path, T value) {
            values.put(Identifier.withDefaultNamespace(path), value);
            keys.put(value, Identifier.withDefaultNamespace(path));
        }

        public Stream<T> stream() {
            return values.values().stream();
        }

        public Identifier getKey(T value) {
            // An unregistered block gives null here; Minecraft's block registry is defaulted and
            // gives the air key, as its getValue gives air for an unknown id.
            return keys.get(value);
        }

        /** Null when nothing is registered under the id. */
        public T getValue(Identifier id) {
            return values.get(id);
        }
    }
}
