// Stand-in for Minecraft: the start. It constructs each named mod class, puts the player in a
// running single-player world, opens the pause screen, then reads typed commands from standard
// input and prints the current screen after each.
package net.minecraft.client.main;

import java.io.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

public final class Main {
    private Main() {
    }

    /**
     * The arguments are class names of mods to construct, each with a public no-argument
     * constructor, unlike Minecraft's launcher options.
     */
    public static void main(String[] modClasses) throws ReflectiveOperationException, IOException {
        for (String modClass : modClasses) {
            Class.forName(modClass).getConstructor().newInstance();
        }
        Minecraft minecraft = Minecraft.getInstance();
        Files.createDirectories(Path.of("saves", "New World"));
        minecraft.createWorldOpenFlows().openWorld("New World", () -> {
        });
        minecraft.setScreenAndShow(new PauseScreen(true));
        print(minecraft);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        int mouseX = -1;
        int mouseY = -1;
        // The loop ends at end of input, on a blank line or on quit, and the program then exits.
        for (String line; (line = input.readLine()) != null && !line.isBlank() && !line.strip().equals("quit"); ) {
            String[] words = line.strip().split("\\s+", 3);
            Screen screen = minecraft.screen;
            switch (screen == null && !words[0].equals("tick") ? "key" : words[0]) {
                case "click", "dclick" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    screen.mouseClicked(new MouseButtonEvent(mouseX, mouseY), words[0].equals("dclick"));
                }
                // In the game, any command but tick opens the game menu, as Escape does.
                case "key" -> {
                    if (screen == null) {
                        minecraft.setScreenAndShow(new PauseScreen(true));
                    } else {
                        screen.keyPressed(new KeyEvent(KeyEvent.ESCAPE));
                    }
                }
                case "tick" -> {
                    // With no count, tick advances one game tick; "tick 20" runs minecraft.tick
                    // twenty times before the state is printed.
                    for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                        minecraft.tick();
                    }
                }
                // The path is the rest of the stripped line after "drop ", so it may contain
                // spaces.
                case "drop" -> screen.onFilesDrop(List.of(Path.of(line.strip().substring(5))));
                case "draw" -> {
                    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                    screen.extractRenderState(graphics, mouseX, mouseY, 0);
                    graphics.calls.forEach(call -> System.out.println("  draw " + call));
                }
                default -> System.out.println("commands: click X Y, dclick X Y, key escape, tick [N], drop PATH, draw, quit");
            }
            print(minecraft);
        }
        System.exit(0);
    }

    private static void print(Minecraft minecraft) {
        Screen screen = minecraft.screen;
        if (screen == null) {
            System.out.println("in game: " + minecraft.level + (minecraft.hasSingleplayerServer() ? " (single player)"
                    : " on server " + minecraft.getConnection().address()));
            return;
        }
        System.out.println("screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"");
        for (AbstractWidget widget : screen.children()) {
            if (widget instanceof AbstractSelectionList<?> list) {
                for (int index = 0; index < list.children().size(); index++) {
                    AbstractSelectionList.Entry<?> row = list.children().get(index);
                    System.out.printf("  row %d \"%s\" at %d,%d 305x36%n", index, row.getNarration().getString(),
                            row.getContentX(), row.getContentY());
                }
            } else {
                System.out.printf("  button \"%s\" at %d,%d %dx%d%s%n", widget.getMessage().getString(), widget.getX(),
                        widget.getY(), widget.width, widget.height, widget.active ? "" : " (inactive)");
            }
        }
    }
}
