// Stand-in for Minecraft: the world folders under saves/, a row each.
package net.minecraft.client.gui.screens.worldselection;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.SelectableEntry;
import net.minecraft.network.chat.Component;

public class WorldSelectionList extends AbstractSelectionList<WorldSelectionList.WorldListEntry> {
    public WorldSelectionList(SelectWorldScreen screen, int width, int height) {
        super(width, height);
        try (Stream<Path> folders = Files.list(Path.of("saves"))) {
            // Rows are folder names in alphabetical order here; Minecraft reads each world's level
            // data in the background and lists worlds by last played, with their display names.
            folders.filter(Files::isDirectory).map(folder -> folder.getFileName().toString()).sorted()
                    .forEach(folder -> addEntry(new WorldListEntry(screen, folder)));
        } catch (IOException noSaves) {
            // No saves folder: no worlds.
        }
    }

    public static final class WorldListEntry extends AbstractSelectionList.Entry<WorldListEntry> implements SelectableEntry {
        private final SelectWorldScreen screen;
        private final String folder;

        WorldListEntry(SelectWorldScreen screen, String folder) {
            this.screen = screen;
            this.folder = folder;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            graphics.text(screen.font, folder, getContentX() + 36, getContentY() + 3, 0xffffffff);
        }

        @Override
        public Component getNarration() {
            return Component.literal(folder);
        }

        /** Opens this row's world; cancelling comes back to the list. */
        @Override
        public void join() {
            Minecraft minecraft = screen.minecraft;
            minecraft.createWorldOpenFlows().openWorld(folder, () -> minecraft.setScreenAndShow(screen));
        }
    }
}
