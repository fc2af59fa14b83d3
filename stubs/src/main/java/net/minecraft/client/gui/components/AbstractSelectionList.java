// Stand-in for Minecraft: a list of rows 36 px high from y = 32 in a
// 305 px wide centred column; a click goes to the row under it.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractWidget {
    private final List<E> entries = new ArrayList<>();
    private E selected;

    protected AbstractSelectionList(int width, int height) {
        super(0, 0, width, height, Component.empty());
    }

    public List<E> children() {
        return entries;
    }

    public void addEntry(E entry) {
        entry.list = this;
        // A row's top is fixed when it is added, because this list never scrolls, unlike the
        // game's list.
        entry.top = 32 + 36 * entries.size();
        entries.add(entry);
    }

    public void clearEntries() {
        entries.clear();
        selected = null;
    }

    public E getSelected() {
        return selected;
    }

    public void setSelected(E entry) {
        selected = entry;
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        for (E entry : entries) {
            if (entry.isMouseOver(event.x(), event.y())) {
                entry.mouseClicked(event, doubleClick);
                return;
            }
        }
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (E entry : List.copyOf(entries)) {
            entry.extractContent(graphics, mouseX, mouseY, entry.isMouseOver(mouseX, mouseY), partialTick);
        }
    }

    /**
     * Empty here, so the list adds nothing to narration, whereas the game's list narrates its
     * rows.
     */
    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    public abstract static class Entry<E extends Entry<E>> {
        AbstractSelectionList<E> list;
        int top;

        public int getContentX() {
            return (list.width - 305) / 2;
        }

        public int getContentY() {
            return top;
        }

        public int getContentRight() {
            return getContentX() + 305;
        }

        public boolean isMouseOver(double mouseX, double mouseY) {
            return mouseX >= getContentX() && mouseX < getContentRight() && mouseY >= top && mouseY < top + 36;
        }

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public abstract Component getNarration();

        /** A double click joins the row; a single click selects it. */
        @SuppressWarnings("unchecked")
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            if (doubleClick) {
                join();
            } else if (this instanceof SelectableEntry) {
                list.setSelected((E) this);
            }
            return true;
        }

        public void join() {
        }

        public boolean keyPressed(KeyEvent event) {
            return false;
        }
    }
}
