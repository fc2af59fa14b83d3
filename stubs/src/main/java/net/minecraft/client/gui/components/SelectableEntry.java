// Stand-in for Minecraft: marks a list row that can be selected.
package net.minecraft.client.gui.components;

public interface SelectableEntry {
}
