// Stand-in for Minecraft (not the real game): an item form of a block.
package net.minecraft.world.item;

public class Item {
}
