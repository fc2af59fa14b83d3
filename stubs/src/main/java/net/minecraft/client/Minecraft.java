// Stand-in for Minecraft: the client: the open screen (at a GUI size of
// 480x270), the loaded world, the server connection and the single-player server.
package net.minecraft.client;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Options options = new Options();
    public Screen screen;
    public ClientLevel level;
    public ClientPacketListener connection;
    public boolean singleplayerServer;
    private final TextureManager textureManager = new TextureManager();
    private final ModelManager modelManager = new ModelManager();
    private final BlockColors blockColors = new BlockColors();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Null goes back into the game. */
    public void setScreenAndShow(Screen next) {
        if (screen != null) {
            screen.removed();
        }
        screen = next;
        if (next != null) {
            // Every screen here gets a fixed 480 by 270 size, where the game uses the window's
            // scaled GUI size.
            next.init(this, 480, 270);
        }
    }

    /** Ends the world or server session, then shows next. */
    public void disconnect(Screen next, boolean keepResourcePacks) {
        if (connection != null) {
            connection.close();
        }
        connection = null;
        level = null;
        singleplayerServer = false;
        setScreenAndShow(next);
    }

    /**
     * Only the open screen ticks here; the game's tick also advances the world, the connection and
     * much else.
     */
    public void tick() {
        if (screen != null) {
            screen.tick();
        }
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public boolean hasSingleplayerServer() {
        return singleplayerServer;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }

    public WorldOpenFlows createWorldOpenFlows() {
        return new WorldOpenFlows(this);
    }
}
