// Stand-in for Minecraft: the server list: a row per saved server.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.SelectableEntry;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.network.chat.Component;

public class ServerSelectionList extends AbstractSelectionList<ServerSelectionList.Entry> {
    private final JoinMultiplayerScreen screen;

    public ServerSelectionList(JoinMultiplayerScreen screen, int width, int height) {
        super(width, height);
        this.screen = screen;
    }

    /** Refills the rows from the saved servers. */
    public void updateOnlineServers(ServerList servers) {
        clearEntries();
        for (int index = 0; index < servers.size(); index++) {
            addEntry(new OnlineServerEntry(screen, servers.get(index)));
        }
    }

    /** Lets the rows go when the screen closes. */
    public void removed() {
        clearEntries();
    }

    @Override
    public void setSelected(Entry entry) {
        super.setSelected(entry);
        screen.onSelectedChange();
    }

    public abstract static class Entry extends AbstractSelectionList.Entry<Entry> {
        @Override
        public abstract void join();

        protected abstract boolean matches(Entry entry);
    }

    public static final class OnlineServerEntry extends Entry implements SelectableEntry {
        private final JoinMultiplayerScreen screen;
        private final ServerData serverData;

        OnlineServerEntry(JoinMultiplayerScreen screen, ServerData serverData) {
            this.screen = screen;
            this.serverData = serverData;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // The address is drawn under the name here, where Minecraft shows the server's message
            // of the day and a ping status; no ping runs from this screen.
            graphics.text(screen.font, serverData.name, getContentX() + 36, getContentY() + 3, 0xffffffff, true);
            graphics.text(screen.font, serverData.ip, getContentX() + 36, getContentY() + 16, 0xff808080);
        }

        @Override
        public Component getNarration() {
            return Component.literal(serverData.name + ", " + serverData.ip);
        }

        @Override
        public void join() {
            screen.join(serverData);
        }

        @Override
        protected boolean matches(Entry entry) {
            return entry instanceof OnlineServerEntry other && other.serverData.ip.equals(serverData.ip);
        }
    }
}
