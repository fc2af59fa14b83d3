/*
 * A world-selection screen restyled with the shared QuickSwitch background under a light dim, plus
 * its own banner title. It also offers a hook that disconnects from the current server and passes
 * a world folder name to QuickSwitchWorldHandoffScreen.
 */
package com.valdelix.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

public final class QuickSwitchWorldScreen extends SelectWorldScreen {
    public QuickSwitchWorldScreen(Screen lastScreen) {
        super(lastScreen);
    }

    @Override
    public Component getTitle() {
        return Component.translatable("quick_switch.world_list.title");
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        QuickSwitchBackgroundRenderer.render(graphics, this.width, this.height);
        // The 0x22 alpha darkens the background only slightly, so the image stays visible behind
        // the list.
        graphics.fill(0, 0, this.width, this.height, 0x22000000);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        // The banner is drawn after super, so it paints over whatever title the base screen drew
        // in that strip.
        graphics.fill(this.width / 2 - 105, 7, this.width / 2 + 105, 29, 0xCC0B0E14);
        graphics.centeredText(this.font, Component.translatable("quick_switch.world_list.title"), this.width / 2, 14, 0xFFFFFFFF);
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }

    public void quickSwitch$leaveServerAndOpenWorld(String worldFolder) {
        // The handoff screen becomes the screen shown by disconnect and carries the folder name.
        this.minecraft.disconnect(new QuickSwitchWorldHandoffScreen(worldFolder), false);
    }
}
