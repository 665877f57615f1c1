// Stand-in for Minecraft 1.21.1 net.minecraft.client.gui.screens.MenuScreens: screens per menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate registration for " + BuiltInRegistries.MENU.getKey(type));
    }

    @SuppressWarnings("unchecked")
    public static void create(MenuType<?> type, Minecraft minecraft, int windowId, Component title, AbstractContainerMenu clientMenu) {
        // windowId goes unused and clientMenu is shown as given; the game builds the menu from the
        // type and windowId and makes it the player's open container menu.
        ScreenConstructor<AbstractContainerMenu, ?> constructor = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(type);
        if (constructor == null) System.err.println("[MenuScreens] Failed to create screen for menu type: " + BuiltInRegistries.MENU.getKey(type));
        else minecraft.setScreen(constructor.create(clientMenu, minecraft.player.getInventory(), title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
