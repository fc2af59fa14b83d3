/*
 * Paged grid screen that lets the player pick a block texture for the menu background. One sorted,
 * immutable list of choices is built from the block registry, with a special missing-texture entry
 * placed first. init lays out one page of 22-pixel tiles on a 26-pixel pitch, plus Previous and
 * Next buttons, and each page change rebuilds the widgets. Picking a tile writes its id into the
 * shared QuickSwitchConfig, switches the mode to BLOCK, saves, and returns to the parent screen.
 */
package com.valdelix.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockPickerScreen extends Screen {
    /**
     * Id stored in the config for the checkerboard entry; QuickSwitchBackgroundRenderer compares
     * the configured id against this exact string.
     */
    public static final String MISSING_TEXTURE = "quick_switch:missing_texture";

    /**
     * block is null only for the missing-texture entry, and the tile drawing code branches on
     * that.
     */
    private record Choice(String id, Block block) {}

    /**
     * Computed once when the class is first initialized and shared by every picker instance.
     */
    private static final List<Choice> CHOICES = createChoices();

    private final Screen parent;
    /**
     * Zero-based, and not reset by rebuildWidgets, so paging and resizing keep the current page.
     */
    private int page;
    private int pageSize;

    public BlockPickerScreen(final Screen parent) {
        super(Component.literal("Select a Block"));
        this.parent = parent;
    }

    /**
     * Every block that has an item form becomes a choice, ordered by its full id string, so
     * entries sort by namespace and then by path.
     */
    private static List<Choice> createChoices() {
        final List<Choice> choices = new ArrayList<>();
        // Added before the sorted registry entries, so it always sits at index 0, the first tile
        // of page one.
        choices.add(new Choice(MISSING_TEXTURE, null));
        // Blocks whose asItem is air have no item form and are left out, and so is air itself.
        BuiltInRegistries.BLOCK.stream()
                .filter(block -> block.asItem() != Items.AIR)
                .map(block -> new Choice(BuiltInRegistries.BLOCK.getKey(block).toString(), block))
                .sorted(Comparator.comparing(Choice::id))
                .forEach(choices::add);
        return List.copyOf(choices);
    }

    @Override
    protected void init() {
        // Example for a 480 by 270 screen: (480-40)/26 = 16 columns and (270-92)/26 = 6 rows,
        // which gives a page size of 96; tiny screens still get at least 4 by 3.
        final int columns = Math.max(4, (this.width - 40) / 26);
        final int rows = Math.max(3, (this.height - 92) / 26);
        this.pageSize = columns * rows;
        // The page number survives rebuilds, so a resize can change which entries this page holds;
        // it is kept within the new page count.
        this.page = Math.min(this.page, (CHOICES.size() - 1) / this.pageSize);

        // With 200 choices and a page size of 96, page 2 starts at 192 and ends at min(288, 200) =
        // 200, so it holds 8 tiles.
        final int start = this.page * this.pageSize;
        final int end = Math.min(start + this.pageSize, CHOICES.size());
        // Centers the grid horizontally; each 26-pixel cell holds a 22-pixel tile, which leaves a
        // 4-pixel gap.
        final int startX = (this.width - columns * 26) / 2;
        final int startY = 38;

        for (int index = start; index < end; index++) {
            // The position within the page maps to column local % columns and row local / columns.
            final int local = index - start;
            final Choice choice = CHOICES.get(index);
            this.addRenderableWidget(new BlockChoiceWidget(
                    startX + (local % columns) * 26,
                    startY + (local / columns) * 26,
                    choice,
                    () -> select(choice)));
        }

        // rebuildWidgets clears the widgets and runs init again, which lays out the new page and
        // re-evaluates both buttons.
        final Button previous = this.addRenderableWidget(Button.builder(Component.literal("Previous"), button -> {
            this.page--;
            this.rebuildWidgets();
        }).bounds(this.width / 2 - 104, this.height - 28, 100, 20).build());
        // Disabled on the first page, so page never drops below zero.
        previous.active = this.page > 0;

        final Button next = this.addRenderableWidget(Button.builder(Component.literal("Next"), button -> {
            this.page++;
            this.rebuildWidgets();
        }).bounds(this.width / 2 + 4, this.height - 28, 100, 20).build());
        // Enabled only while entries remain beyond this page; with 200 choices and 96 per page,
        // page 1 gives 192 < 200, so Next stays active.
        next.active = (this.page + 1) * this.pageSize < CHOICES.size();
    }

    /**
     * The config is a singleton that is saved at once; if writing fails, save ignores the error
     * and the choice still applies for the session.
     */
    private void select(final Choice choice) {
        final QuickSwitchConfig config = QuickSwitchConfig.get();
        config.blockTexture = choice.id();
        config.backgroundMode = QuickSwitchConfig.BackgroundMode.BLOCK;
        config.save();
        this.minecraft.setScreenAndShow(this.parent);
    }

    @Override
    public void onClose() {
        // Leaving without a pick returns to the parent and leaves the config unchanged.
        this.minecraft.setScreenAndShow(this.parent);
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTicks) {
        // Uses the same renderer as the other screens, so the current background mode shows behind
        // the picker.
        QuickSwitchBackgroundRenderer.render(graphics, this.width, this.height);
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        graphics.centeredText(this.font, this.title, this.width / 2, 14, 0xffffffff);
        // Ceiling division: 200 choices at 96 per page gives (200+95)/96 = 3 pages; Math.max keeps
        // the count at least 1.
        graphics.centeredText(this.font, "Page " + (this.page + 1) + " of " + Math.max(1,
                (CHOICES.size() + this.pageSize - 1) / this.pageSize), this.width / 2, 26, 0xffb8c7e0);
    }

    @Override
    public boolean isPauseScreen() {
        // Reporting true lets a single-player game stay paused while the picker is open.
        return true;
    }

    /**
     * Non-static inner class so tiles can reach the enclosing screen's minecraft and font.
     */
    private final class BlockChoiceWidget extends AbstractWidget {
        private final Choice choice;
        private final Runnable select;

        private BlockChoiceWidget(final int x, final int y, final Choice choice, final Runnable select) {
            // The id becomes the widget message, which the narration below reads out.
            super(x, y, 22, 22, Component.literal(choice.id()));
            this.choice = choice;
            this.select = select;
        }

        @Override
        protected void extractWidgetRenderState(
                final GuiGraphicsExtractor graphics,
                final int mouseX,
                final int mouseY,
                final float partialTick) {
            graphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 0xcc11151b);
            // The outline turns white while the tile is hovered.
            graphics.outline(this.getX(), this.getY(), this.width, this.height, isHovered() ? 0xffffffff : 0xff566273);

            if (this.choice.block() == null) {
                // The 16-pixel icon is inset 3 pixels inside the 22-pixel tile on every side.
                drawMissingTexture(graphics, this.getX() + 3, this.getY() + 3, 16);
            } else {
                final BlockState state = this.choice.block().defaultBlockState();
                // The icon is the particle sprite of the block's default state, a single flat
                // texture rather than a rendered model.
                final TextureAtlasSprite sprite = BlockPickerScreen.this.minecraft.getModelManager()
                        .getBlockStateModelSet()
                        .getParticleMaterial(state)
                        .sprite();
                final BlockTintSource tintSource = BlockPickerScreen.this.minecraft.getBlockColors().getTintSource(state, 0);
                // A tint of -1 or no tint source means draw untinted in white; otherwise the alpha
                // is forced opaque, so 0x48b518 becomes 0xff48b518.
                final int tint = tintSource == null ? -1 : tintSource.color(state);
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, this.getX() + 3,
                        this.getY() + 3, 16, 16, tint == -1 ? 0xffffffff : tint | 0xff000000);
            }

            if (isHovered()) {
                // The full registry id appears as a tooltip, since the icon alone may not identify
                // the block.
                graphics.setTooltipForNextFrame(BlockPickerScreen.this.font, Component.literal(this.choice.id()), mouseX, mouseY);
            }
        }

        @Override
        public void onClick(final MouseButtonEvent event, final boolean doubleClick) {
            // Any click selects, whatever the mouse button and whether or not it is a double
            // click.
            this.select.run();
        }

        @Override
        protected void updateWidgetNarration(final NarrationElementOutput output) {
            defaultButtonNarrationText(output);
        }
    }

    /**
     * Draws a 2 by 2 magenta and black checker; half rounds down, so a size of 17 gives quadrants
     * 8 and 9 pixels wide. The block renderer also uses it to tile the whole screen.
     */
    public static void drawMissingTexture(final GuiGraphicsExtractor graphics, final int x, final int y, final int size) {
        final int half = size / 2;
        graphics.fill(x, y, x + half, y + half, 0xffff00ff);
        graphics.fill(x + half, y, x + size, y + half, 0xff000000);
        graphics.fill(x, y + half, x + half, y + size, 0xff000000);
        graphics.fill(x + half, y + half, x + size, y + size, 0xffff00ff);
    }
}
