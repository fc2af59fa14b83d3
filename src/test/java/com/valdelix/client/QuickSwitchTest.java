/*
 * Exercises the mod end to end against the test client classes, which share one Minecraft
 * singleton and one QuickSwitchConfig across all tests, so servers.dat, the saves folder and the
 * config file carry over from test to test. A static block constructs QuickSwitchForge once,
 * before any test runs. Helpers find widgets by label prefix, click them or a list row at a
 * computed position, tick the client, and collect the draw calls a screen records. The tests cover
 * the pause-screen buttons, leaving a server or world before the next one opens, suggested servers
 * and their ping badges, the settings and block-picker screens, config loading, each background
 * mode, and the traffic-light colours.
 */
package com.valdelix.client;

import static org.junit.jupiter.api.Assertions.*;

import com.valdelix.QuickSwitchForge;
import com.valdelix.client.QuickSwitchConfig.BackgroundMode;

import java.awt.image.BufferedImage;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.multiplayer.*;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.input.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import org.junit.jupiter.api.Test;

/** Each feature through the stand-in game, which has constructed the mod once, as the game does. */
class QuickSwitchTest {
    /**
     * Shared by every test, so any test that depends on a config field sets it first rather than
     * trusting the defaults.
     */
    private static final Minecraft MINECRAFT = Minecraft.getInstance();
    private static final QuickSwitchConfig CONFIG = QuickSwitchConfig.get();
    private static final Path CONFIG_FILE = Path.of("config", "quick-switch.properties");

    static {
        // Runs when the class loads, so whatever the mod's constructor sets up is in place before
        // the first screen opens.
        new QuickSwitchForge();
    }

    /** In the single-player world of that folder, with the pause screen open. */
    private static Screen pause(String world) throws Exception {
        // The save folder must exist; the world test deletes one to show that a missing folder
        // ends on a world list instead of in a level.
        Files.createDirectories(Path.of("saves", world));
        // Ends any earlier connection, level or single-player session, so each call starts from
        // the same state.
        MINECRAFT.disconnect(null, false);
        MINECRAFT.createWorldOpenFlows().openWorld(world, () -> { });
        MINECRAFT.setScreenAndShow(new PauseScreen(true));
        return MINECRAFT.screen;
    }

    private static AbstractWidget widget(String label) {
        // Matches the start of the label, so "Background:" finds "Background: Transparent"; the
        // first match wins, and orElseThrow fails the test when nothing matches.
        return MINECRAFT.screen.children().stream()
                .filter(widget -> widget.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
    }

    private static void click(String label) {
        // One pixel in from the top-left corner lies inside any widget at least 2 px wide and
        // high.
        click(widget(label).getX() + 1, widget(label).getY() + 1, false);
    }

    private static void click(int x, int y, boolean doubleClick) {
        MINECRAFT.screen.mouseClicked(new MouseButtonEvent(x, y), doubleClick);
    }

    /** Clicks the list row that narrates as given. */
    private static void clickRow(String narration, boolean doubleClick) {
        // Rows start at y = 32 and are 36 px high, so 42 + 36 * index lands 10 px into the row,
        // e.g. index 2 gives 114; x 200 lies inside the centred column, which runs from 87 to 392
        // on a 480 px list. An unknown narration gives index -1 and y = 6, which is above every
        // row, so nothing is hit.
        click(200, 42 + 36 * rows().indexOf(narration), doubleClick);
    }

    private static List<String> rows() {
        // Treats the screen's first child as the list, so this only works on screens that add
        // their list before any button.
        return ((AbstractSelectionList<?>) MINECRAFT.screen.children().getFirst()).children().stream()
                .map(row -> row.getNarration().getString()).toList();
    }

    private static List<String> draw() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // A mouse position of -1, -1 is outside every row, so no row is drawn as hovered.
        MINECRAFT.screen.extractRenderState(graphics, -1, -1, 0);
        return graphics.calls;
    }

    private static void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            MINECRAFT.tick();
        }
    }

    private static ServerSocket listen(int port) throws Exception {
        // Port 0 lets the system pick a free port; binding to the loopback address keeps the
        // listener local.
        ServerSocket listener = new ServerSocket(port, 10, InetAddress.getLoopbackAddress());
        // accept waits at most one second, so a second accept that times out proves that exactly
        // one connection arrived.
        listener.setSoTimeout(1000);
        return listener;
    }

    @Test
    void pauseScreenButtonsOpenTheQuickListsAndOtherScreensGetNone() throws Exception {
        Screen pause = pause("Home");
        // Switch Server sits 208 px and Switch World 106 px left of the 480 px right edge, both 8
        // px below the top.
        assertEquals(List.of(480 - 208, 8, 480 - 106, 8), List.of(widget("Switch Server").getX(),
                widget("Switch Server").getY(), widget("Switch World").getX(), widget("Switch World").getY()));
        click("Switch Server");
        assertTrue(MINECRAFT.screen instanceof QuickSwitchServerScreen screen && screen.isPauseScreen()
                && screen.getTitle().getString().equals("Switch Server"));
        MINECRAFT.setScreenAndShow(pause);
        click("Switch World");
        assertTrue(MINECRAFT.screen instanceof QuickSwitchWorldScreen screen && screen.isPauseScreen()
                && screen.getTitle().getString().equals("Switch World"));
        MINECRAFT.setScreenAndShow(new TitleScreen());
        // The title screen gets none of the mod's buttons.
        assertTrue(MINECRAFT.screen.children().isEmpty());
    }

    @Test
    void quickServerListLeavesTheGameBeforeJoiningWhileThePlainListJoinsAndRefreshesThePlainWay() throws Exception {
        try (ServerSocket listener = listen(0)) {
            String address = "localhost:" + listener.getLocalPort();
            // One saved server, written as its name and address separated by a tab.
            Files.writeString(Path.of("servers.dat"), "Local\t" + address);
            Screen pause = pause("Home");
            click("Switch Server");
            // Refreshing keeps the quick screen instead of replacing it with the plain multiplayer
            // screen.
            click("Refresh");
            assertInstanceOf(QuickSwitchServerScreen.class, MINECRAFT.screen);
            click("Back");
            assertSame(pause, MINECRAFT.screen);
            click("Switch Server");
            clickRow("Local, " + address, false);
            click("Join Server");
            assertInstanceOf(QuickSwitchHandoffScreen.class, MINECRAFT.screen);
            // Joining first leaves the world: the hand-off screen is shown and no level or
            // single-player server remains.
            assertFalse(MINECRAFT.level != null || MINECRAFT.hasSingleplayerServer());
            tick(1);
            // A single tick is too soon to connect.
            assertNull(MINECRAFT.getConnection());
            // A world that is still closing holds the connection back.
            MINECRAFT.level = new ClientLevel("closing");
            tick(2);
            assertNull(MINECRAFT.getConnection());
            MINECRAFT.level = null;
            // Once the level is cleared, a connection to the saved address opens within the next
            // three ticks.
            tick(3);
            assertEquals(address, MINECRAFT.getConnection().address().toString());
            listener.accept().close();
            assertThrows(SocketTimeoutException.class, listener::accept);

            MINECRAFT.setScreenAndShow(new JoinMultiplayerScreen(pause));
            click("Refresh");
            // Compares exact classes, so the plain screen must still be plain after a refresh, not
            // a quick-switch subclass.
            assertSame(JoinMultiplayerScreen.class, MINECRAFT.screen.getClass());
            assertEquals(List.of("Local, " + address), rows());
            clickRow("Local, " + address, true);
            // A double click on the plain list joins at once, with no hand-off: the screen becomes
            // null.
            assertNull(MINECRAFT.screen);
            assertEquals(address, MINECRAFT.getConnection().address().toString());
        }
    }

    @Test
    void suggestedServersShowPingSaveAndJoin() throws Exception {
        // Badges are only checked here with the traffic light switched on.
        CONFIG.trafficLight = true;
        Files.writeString(Path.of("servers.dat"), "Local\tlocalhost:1");
        pause("Home");
        click("Switch Server");
        assertEquals(List.of("Local, localhost:1", "Suggested Servers", "Hypixel, suggested server, Minigames and SkyBlock",
                "Wynncraft, suggested server, Minecraft MMORPG", "MCC Island, suggested server, MCC minigames"), rows());
        // Each suggestion draws one icon blit whose texture name carries the server address after
        // its slash.
        assertEquals(List.of("mc.hypixel.net", "play.wynncraft.com", "play.mccisland.net"), draw().stream()
                .filter(call -> call.startsWith("blit")).map(call -> call.split("/")[1]).toList());
        // Nothing answers on the default port, so each badge turns red before the port opens.
        String badge = "fill 373 114 385 126 ";
        // ff89929e is the grey drawn while a ping is running (see the traffic-light test); the
        // loop waits until no badge is grey.
        while (draw().stream().anyMatch(call -> call.endsWith("ff89929e"))) {
            Thread.sleep(20);
        }
        // The badge of the first suggestion (row index 2, top 104) is red, because nothing
        // answered its ping.
        assertTrue(draw().contains(badge + "ffe34949"));

        // With the default port open, the next round of pings can be answered.
        try (ServerSocket listener = listen(25565)) {
            // children() returns the live list, so a copy is needed to keep hold of the rows that
            // existed before the refresh.
            List<?> oldRows = List.copyOf(((AbstractSelectionList<?>) MINECRAFT.screen.children().getFirst()).children());
            click("Refresh");
            var icon = QuickSwitchSuggestedServerEntry.class.getDeclaredField("icon");
            icon.setAccessible(true);
            // Indexes 2 to 4 are the three suggestions (0 is the saved server, 1 the header); the
            // refresh must have closed each icon, which is read through reflection because the
            // field is private.
            for (Object row : oldRows.subList(2, 5)) {
                assertTrue(((FaviconTexture) icon.get(row)).isClosed());
            }
            draw();
            // One accept for each of the three suggested servers.
            for (int ping = 0; ping < 3; ping++) {
                listener.accept().close();
            }
            // ff31d66b is green, the colour for a ping of up to 200 ms.
            while (!draw().contains(badge + "ff31d66b")) {
                Thread.sleep(20);
            }

            // Double-clicking the header does nothing: the screen's class is unchanged and Join
            // Server stays inactive, since nothing is selected.
            clickRow("Suggested Servers", true);
            assertSame(QuickSwitchServerScreen.class, MINECRAFT.screen.getClass());
            assertFalse(widget("Join Server").active);
            // x 346 is 5 px into the 51 px area at the right end of the first suggestion's row,
            // and y 114 is inside that row; this click saves the suggestion to servers.dat.
            click(392 - 51 + 5, 104 + 10, false);
            assertTrue(Files.readString(Path.of("servers.dat")).contains("Hypixel\tmc.hypixel.net"));
            // The saved copy now sits among the saved rows, right after Local, and narrates its
            // address instead of the suggestion text.
            assertEquals("Hypixel, mc.hypixel.net", rows().get(1));

            clickRow("Wynncraft, suggested server, Minecraft MMORPG", false);
            click("Join Server");
            assertInstanceOf(QuickSwitchHandoffScreen.class, MINECRAFT.screen);
            tick(2);
            // A suggested address with no port gets the default port, 25565.
            assertEquals("play.wynncraft.com:25565", MINECRAFT.getConnection().address().toString());
            listener.accept().close();
            assertThrows(SocketTimeoutException.class, listener::accept);
        }
    }

    @Test
    void quickWorldListLeavesTheServerFirstWhileThePlainListOpensDirectly() throws Exception {
        Files.createDirectories(Path.of("saves", "Beta"));
        Files.createDirectories(Path.of("saves", "Gone"));
        try (ServerSocket listener = listen(0)) {
            MINECRAFT.disconnect(null, false);
            // Connects to a local listener, so the quick world list has a server session to leave.
            ConnectScreen.startConnecting(new TitleScreen(), MINECRAFT, ServerAddress.parseString("localhost:" + listener.getLocalPort()),
                    new ServerData("Local", "", ServerData.Type.OTHER), false, null);
            MINECRAFT.setScreenAndShow(new PauseScreen(true));
            click("Switch World");
            clickRow("Beta", false);
            click("Play Selected World");
            assertInstanceOf(QuickSwitchWorldHandoffScreen.class, MINECRAFT.screen);
            assertNull(MINECRAFT.getConnection());
            // Choosing a world drops the connection at once; read returning -1 shows that the
            // listener's socket saw the client close.
            assertEquals(-1, listener.accept().getInputStream().read());
            tick(1);
            // On the first tick the hand-off screen's counter is 1, below its two-tick wait, so no
            // world is open yet.
            assertNull(MINECRAFT.level);
            tick(1);
            // On the second tick the counter reaches 2 and no session remains, so the chosen world
            // opens.
            assertEquals(new ClientLevel("Beta"), MINECRAFT.level);
            assertTrue(MINECRAFT.hasSingleplayerServer());
        }
        MINECRAFT.setScreenAndShow(new SelectWorldScreen(new PauseScreen(true)));
        // The plain world list opens a world straight away on a double click and then closes its
        // screen.
        clickRow("Gone", true);
        assertEquals(new ClientLevel("Gone"), MINECRAFT.level);
        assertNull(MINECRAFT.screen);

        MINECRAFT.setScreenAndShow(new PauseScreen(true));
        click("Switch World");
        // Deleting the folder after the list is built makes this open fail.
        Files.delete(Path.of("saves", "Gone"));
        clickRow("Gone", true);
        tick(2);
        assertSame(SelectWorldScreen.class, MINECRAFT.screen.getClass());
        MINECRAFT.screen.keyPressed(new KeyEvent(KeyEvent.ESCAPE));
        // The failed open ends on a world list whose Escape leads to the title screen, the same
        // shape as the hand-off's cancel path.
        assertInstanceOf(TitleScreen.class, MINECRAFT.screen);
    }

    /** Opens the settings screen from the quick server list, which it returns. */
    private static Screen settings() throws Exception {
        // Each settings test starts with no saved config file.
        Files.deleteIfExists(CONFIG_FILE);
        pause("Home");
        click("Switch Server");
        Screen serverList = MINECRAFT.screen;
        click("Settings");
        return serverList;
    }

    @Test
    void settingsCycleToggleTakeADroppedPictureAndSaveOnDoneAndEscape() throws Exception {
        CONFIG.backgroundMode = BackgroundMode.WALLPAPER;
        CONFIG.blockScale = 10;
        Screen serverList = settings();
        List<String> labels = new ArrayList<>();
        for (int press = 0; press < 8; press++) {
            click("Background block size");
            labels.add(widget("Background block size").getMessage().getString());
        }
        // The sizes run from 8 to 64 and wrap back to 8; starting from 10, which is not one of the
        // choices, the first press gives 8.
        assertEquals(List.of(8, 12, 16, 24, 32, 48, 64, 8).stream().map(size -> "Background block size: " + size + " px").toList(), labels);
        click("Background:");
        click("Background:");
        assertEquals("Background: Transparent", widget("Background:").getMessage().getString());
        String traffic = widget("Traffic-light").getMessage().getString();
        click("Traffic-light");
        assertNotEquals(traffic, widget("Traffic-light").getMessage().getString());

        // A dropped folder is ignored, so the mode stays Transparent.
        MINECRAFT.screen.onFilesDrop(List.of(Path.of("saves")));
        assertEquals(BackgroundMode.TRANSPARENT, CONFIG.backgroundMode);
        Files.writeString(Path.of("picture.png"), "");
        // An empty .png file is accepted, so a drop does not decode the picture; the stored path
        // is absolute, with saves/.. resolved away.
        MINECRAFT.screen.onFilesDrop(List.of(Path.of("saves/../picture.png")));
        assertEquals(BackgroundMode.CUSTOM_IMAGE, CONFIG.backgroundMode);
        assertEquals(Path.of("picture.png").toAbsolutePath().toString(), CONFIG.customImagePath);
        click("gui.done");
        assertSame(serverList, MINECRAFT.screen);
        // Done saves the config to the file that settings() had deleted.
        assertTrue(Files.readString(CONFIG_FILE).contains("background=CUSTOM_IMAGE"));

        Screen again = settings();
        MINECRAFT.screen.keyPressed(new KeyEvent(KeyEvent.ESCAPE));
        assertSame(again, MINECRAFT.screen);
        // Escape also saves, since the file had been deleted first.
        assertTrue(Files.exists(CONFIG_FILE));
    }

    @Test
    void blockPickerListsPagesAndStoresThePick() throws Exception {
        settings();
        click("Select a Block");
        List<String> choices = new ArrayList<>(pickerChoices());
        // The first choice is the missing-texture entry; the real blocks follow it.
        assertEquals(BlockPickerScreen.MISSING_TEXTURE, choices.getFirst());
        assertFalse(widget("Previous").active);
        click("Next");
        assertTrue(widget("Previous").active);
        // The blocks fill exactly two pages: Previous is off on the first page and Next is off on
        // the last.
        assertFalse(widget("Next").active);
        choices.addAll(pickerChoices());
        List<String> blocks = choices.subList(1, choices.size());
        // Apart from the first entry, the blocks across both pages are in sorted order.
        assertEquals(blocks.stream().sorted().toList(), blocks);
        assertFalse(blocks.contains("minecraft:air") || blocks.contains("minecraft:water"));

        click("minecraft:yellow_wool");
        assertInstanceOf(QuickSwitchSettingsScreen.class, MINECRAFT.screen);
        assertEquals(BackgroundMode.BLOCK, CONFIG.backgroundMode);
        // The properties format escapes the colon in the saved block id.
        assertTrue(Files.readString(CONFIG_FILE).contains("blockTexture=minecraft\\:yellow_wool"));
    }

    private static List<String> pickerChoices() {
        // Block choices are picked out by their 22 px width.
        return MINECRAFT.screen.children().stream().filter(widget -> widget.width == 22)
                .map(widget -> widget.getMessage().getString()).toList();
    }

    @Test
    void configReadsBackClampsTheScaleAndResetsTheModeOnABadValue() throws Exception {
        CONFIG.backgroundMode = BackgroundMode.BLOCK;
        CONFIG.blockTexture = "minecraft:stone";
        CONFIG.customImagePath = "/pictures/a.png";
        CONFIG.trafficLight = false;
        CONFIG.blockScale = 24;
        CONFIG.save();
        CONFIG.backgroundMode = BackgroundMode.TRANSPARENT;
        CONFIG.blockScale = 16;
        CONFIG.load();
        assertEquals(List.of(BackgroundMode.BLOCK, "minecraft:stone", "/pictures/a.png", false, 24), List.of(
                CONFIG.backgroundMode, CONFIG.blockTexture, CONFIG.customImagePath, CONFIG.trafficLight, CONFIG.blockScale));
        Files.writeString(CONFIG_FILE, "background=wallpaper\nblockScale=100\n");
        CONFIG.load();
        // The mode name is read regardless of case, and a block scale of 100 is clamped to 64.
        assertEquals(List.of(BackgroundMode.WALLPAPER, 64), List.of(CONFIG.backgroundMode, CONFIG.blockScale));
        Files.writeString(CONFIG_FILE, "background=sepia\n");
        CONFIG.load();
        // An unknown mode name resets the mode to Transparent.
        assertEquals(BackgroundMode.TRANSPARENT, CONFIG.backgroundMode);
    }

    private static List<String> background(BackgroundMode mode) {
        CONFIG.backgroundMode = mode;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        QuickSwitchBackgroundRenderer.render(graphics, 480, 270);
        return graphics.calls;
    }

    private static String picture(String path, int width, int height) throws Exception {
        Files.createDirectories(Path.of(path).getParent());
        // Writes a black picture of the given size, so the tests can check that size in the blit
        // record.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", Path.of(path).toFile());
        return path;
    }

    @Test
    void eachBackgroundModeDrawsItsBackground() throws Exception {
        // Transparent mode is a single full-screen fill in translucent black.
        assertEquals(List.of("fill 0 0 480 270 55000000"), background(BackgroundMode.TRANSPARENT));
        CONFIG.blockTexture = "minecraft:grass_block";
        CONFIG.blockScale = 32;
        // At scale 32 the 480 by 270 area takes 15 columns and 9 rows (270 / 32 rounds up to 9),
        // so call 134 is the last tile, at 448, 256, tinted in the grass colour.
        assertEquals("sprite 448 256 32 32 ff7fb238 minecraft:block/grass_block", background(BackgroundMode.BLOCK).get(15 * 9 - 1));
        CONFIG.blockTexture = "not an id";
        // An id that cannot be parsed falls back to deepslate, drawn untinted in white.
        assertEquals("sprite 0 0 32 32 ffffffff minecraft:block/deepslate", background(BackgroundMode.BLOCK).getFirst());
        CONFIG.blockTexture = BlockPickerScreen.MISSING_TEXTURE;
        CONFIG.blockScale = 17;
        // The missing texture is drawn as a 2 by 2 magenta and black checker; at scale 17 the
        // first half is 8 px and the second half is 9 px.
        assertEquals(List.of("fill 0 0 8 8 ffff00ff", "fill 8 0 17 8 ff000000", "fill 0 8 8 17 ff000000",
                "fill 8 8 17 17 ffff00ff"), background(BackgroundMode.BLOCK).subList(0, 4));

        CONFIG.customImagePath = picture("pictures/wide.png", 4, 2);
        // A custom picture is stretched over the whole screen; 4x2 is its own size.
        assertEquals("blit 0 0 480 270 4x2 quick_switch:background/custom", background(BackgroundMode.CUSTOM_IMAGE).getFirst());
        List<String> gradient = List.of("gradient 0 0 480 270 ff172033 ff080b12");
        CONFIG.customImagePath = "pictures/missing.png";
        assertEquals(gradient, background(BackgroundMode.CUSTOM_IMAGE));
        CONFIG.customImagePath = Files.writeString(Path.of("pictures/notes.txt"), "not a picture").toString();
        // A missing file and a file that is not a picture both fall back to the same gradient.
        assertEquals(gradient, background(BackgroundMode.CUSTOM_IMAGE));
        // APPDATA is appdata/ in the game folder (pom.xml).
        picture("appdata/Microsoft/Windows/Themes/TranscodedWallpaper", 3, 5);
        // Wallpaper mode reads the system wallpaper file under the APPDATA folder.
        assertEquals("blit 0 0 480 270 3x5 quick_switch:background/custom", background(BackgroundMode.WALLPAPER).getFirst());
    }

    @Test
    void trafficLightIsGreyWhilePingingGreenUpTo200MsElseRed() {
        ServerData server = new ServerData("Local", "localhost", ServerData.Type.OTHER);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        for (long ping : List.of(-2L, 0L, 200L, 201L, -1L)) {
            server.ping = ping;
            TrafficLightRenderer.render(graphics, 0, 0, server);
        }
        // -2 is grey, 0 and 200 are green, 201 and -1 are red; substring(15) strips the "fill 5 5
        // 17 17 " prefix, leaving the colour.
        assertEquals(List.of("ff89929e", "ff31d66b", "ff31d66b", "ffe34949", "ffe34949"), graphics.calls.stream()
                .filter(call -> call.startsWith("fill 5 5 17 17")).map(call -> call.substring(15)).toList());
    }
}
