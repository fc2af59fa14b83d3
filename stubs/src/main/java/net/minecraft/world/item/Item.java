// Stand-in for Minecraft: an item form of a block.
package net.minecraft.world.item;

public class Item {
}
