// Stand-in for Minecraft: the loaded world, known by its name.
package net.minecraft.client.multiplayer;

public record ClientLevel(String name) {
}
