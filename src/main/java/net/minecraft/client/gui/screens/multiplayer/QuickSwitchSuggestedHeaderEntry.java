/*
 * A header row in the server list that only draws two labels. join does nothing, and matches
 * treats every header instance as equal to any other.
 */
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class QuickSwitchSuggestedHeaderEntry extends ServerSelectionList.Entry {
    @Override
    public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
        graphics.text(Minecraft.getInstance().font, "Suggested Servers", this.getContentX() + 4, this.getContentY() + 10, 0xFFFFD166, true);
        // This hint is aligned 105 px left of the content's right edge, opposite the title drawn
        // at the left.
        graphics.text(Minecraft.getInstance().font, "Click + to save one", this.getContentRight() - 105, this.getContentY() + 10, 0xFF9AA8BC);
    }

    @Override
    public Component getNarration() {
        return Component.literal("Suggested Servers");
    }

    @Override
    public void join() {
    }

    @Override
    protected boolean matches(ServerSelectionList.Entry entry) {
        return entry instanceof QuickSwitchSuggestedHeaderEntry;
    }
}
