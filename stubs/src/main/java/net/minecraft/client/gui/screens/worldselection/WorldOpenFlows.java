// Stand-in for Minecraft: opening a world folder under saves/ loads it
// and starts its single-player server.
package net.minecraft.client.gui.screens.worldselection;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;

public final class WorldOpenFlows {
    private final Minecraft minecraft;

    public WorldOpenFlows(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Runs onCancel instead when the folder is missing. */
    public void openWorld(String folder, Runnable onCancel) {
        if (!Files.isDirectory(Path.of("saves", folder))) {
            onCancel.run();
            return;
        }
        minecraft.level = new ClientLevel(folder);
        minecraft.singleplayerServer = true;
        minecraft.setScreenAndShow(null);
    }
}
