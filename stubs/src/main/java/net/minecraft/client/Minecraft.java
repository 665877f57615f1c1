// Stand-in for Minecraft 1.21.1 net.minecraft.client.Minecraft: the client singleton.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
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
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final File gameDirectory;
    private final Window window = new Window(854, 480, 2.0);
    private final TextureManager textureManager = new TextureManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final User user = new User(System.getProperty("lwm.user", "Dev"));

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
    }

    public static Minecraft getInstance() { return instance; }

    /**
     * A null screen stays null here, whereas Minecraft swaps in the title screen when no level is
     * loaded.
     */
    public void setScreen(Screen newScreen) {
        if (screen != null && screen != newScreen) screen.removed();
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }

    public Window getWindow() { return window; }

    public TextureManager getTextureManager() { return textureManager; }

    public ItemRenderer getItemRenderer() { return itemRenderer; }

    public User getUser() { return user; }
}
