// Stand-in for Minecraft (not the real game): marks a list row that can be selected.
package net.minecraft.client.gui.components;

public interface SelectableEntry {
}
