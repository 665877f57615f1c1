// Stand-in for Minecraft 1.21.1 net.minecraft.client.Minecraft: the client singleton holding the level, player, screen and renderers.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import java.util.UUID;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static Minecraft instance;

    public ClientLevel level;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public Screen screen;
    public final Font font;
    public final GameRenderer gameRenderer;
    public final ParticleEngine particleEngine;
    public final File gameDirectory;
    private final Window window;
    private final TextureManager textureManager;
    private final ItemRenderer itemRenderer;
    private final User user;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.window = new Window(854, 480, 2.0);
        this.font = new Font();
        this.textureManager = new TextureManager();
        this.itemRenderer = new ItemRenderer();
        this.gameRenderer = new GameRenderer(this);
        this.particleEngine = new ParticleEngine();
        String name = System.getProperty("lwm.user", "Dev");
        this.user = new User(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()));
    }

    public static Minecraft getInstance() { return instance; }

    /** Opens a screen (null closes the open one); the new screen is initialised at the window's GUI size. */
    public void setScreen(Screen newScreen) {
        Screen old = this.screen;
        if (old != null && old != newScreen) old.removed();
        this.screen = newScreen;
        if (newScreen != null) {
            newScreen.added();
            newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public Window getWindow() { return window; }

    public TextureManager getTextureManager() { return textureManager; }

    public ItemRenderer getItemRenderer() { return itemRenderer; }

    public User getUser() { return user; }
}
