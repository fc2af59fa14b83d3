// Stand-in for Minecraft: the world list with Play Selected World; Escape goes back.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectWorldScreen extends Screen {
    protected final Screen lastScreen;

    public SelectWorldScreen(Screen lastScreen) {
        super(Component.literal("Select World"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        // Only Play Selected World is built here; Minecraft's screen also has search, create,
        // edit, delete and cancel controls.
        WorldSelectionList list = addRenderableWidget(new WorldSelectionList(this, width, height));
        addRenderableWidget(Button.builder(Component.literal("Play Selected World"), button -> {
            if (list.getSelected() != null) {
                list.getSelected().join();
            }
        }).bounds(width / 2 - 75, height - 28, 150, 20).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreenAndShow(lastScreen);
    }
}
