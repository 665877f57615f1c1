// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.gui.ConfigurationScreen: a plain config editing screen.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;
    private final Screen parent;
    private final List<Row> rows = new ArrayList<>();
    private int scroll;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        super(Component.literal(mod.getModId() + " configuration"));
        this.mod = mod;
        this.parent = parent;
    }

    @Override
    protected void init() {
        rows.clear();
        scroll = 0;
        // This stub puts every value of all the mod's configs on one scrolling page with section
        // header rows; the game's screen first lists the mod's config files and opens their
        // sections as further screens.
        for (ModConfig config : ConfigTracker.INSTANCE.configsByMod.getOrDefault(mod.getModId(), List.of())) {
            List<String> section = null;
            for (ModConfigSpec.ConfigValue<?> value : ((ModConfigSpec) config.getSpec()).getValues()) {
                List<String> path = value.getPath();
                if (!path.subList(0, path.size() - 1).equals(section)) {
                    section = path.subList(0, path.size() - 1);
                    rows.add(new Row(String.join(" > ", section), null, null));
                }
                rows.add(new Row(path.get(path.size() - 1), value, addRenderableWidget(widget(value, Component.literal(path.get(path.size() - 1))))));
            }
        }
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose()).bounds(width / 2 - 50, height - 24, 100, 20).build());
        mouseScrolled(0, 0, 0, 0);
    }

    private AbstractWidget widget(ModConfigSpec.ConfigValue<?> value, Component name) {
        if (value.get() instanceof Boolean flag) return CycleButton.onOffBuilder(flag).create(10, 0, width / 2 + 90, 14, name);
        EditBox box = new EditBox(font, width / 2, 0, 100, 14, name);
        box.setMaxLength(1024);
        box.setValue(value.get() instanceof List<?> list ? String.join(",", list.stream().map(String::valueOf).toList()) : String.valueOf(value.get()));
        return box;
    }

    private int y(int row) { return 24 + row * 16 - scroll; }

    private boolean shown(int row) { return y(row) >= 20 && y(row) <= height - 46; }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        scroll = Math.max(0, Math.min(rows.size() * 16 - height + 54, scroll - (int) scrollY * 16));
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).widget != null) {
                rows.get(i).widget.setY(y(i));
                rows.get(i).widget.visible = shown(i);
            }
        }
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, title, width / 2, 8, 0xFFFFFF);
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            if (shown(i) && !(row.widget instanceof CycleButton)) {
                graphics.drawString(font, row.label, row.widget == null ? 6 : 10, y(i) + 3, row.widget == null ? 0xFFFF55 : 0xFFFFFF);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClose() {
        boolean changed = false;
        for (Row row : rows) {
            if (row.value != null) {
                Object edited = row.widget instanceof CycleButton<?> b ? b.getValue() : parse(((EditBox) row.widget).getValue(), row.value.getDefault());
                if (edited != null && !edited.equals(row.value.get())) {
                    ((ModConfigSpec.ConfigValue<Object>) row.value).set(edited);
                    changed = true;
                }
            }
        }
        if (changed) ConfigTracker.INSTANCE.configsByMod.get(mod.getModId()).forEach(ModConfig::save);
        minecraft.setScreen(parent);
    }

    // null: keep the old value
    private static Object parse(String text, Object def) {
        try {
            if (def instanceof Integer) return Integer.parseInt(text.trim());
            if (def instanceof Double) return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
        return Arrays.stream(text.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
    }

    private record Row(String label, ModConfigSpec.ConfigValue<?> value, AbstractWidget widget) {}
}
