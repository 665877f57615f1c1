// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.gui.ConfigurationScreen: a plain screen to view and edit a mod's config values.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jetbrains.annotations.Nullable;

/**
 * Without a config: one button per config file of the mod. With one: the sections (buttons opening a nested
 * screen) and values (a toggle for booleans, a text box otherwise) under the current section. "Done" stores
 * the edits, writes the file (which fires ModConfigEvent.Reloading) and goes back to the parent screen.
 */
public class ConfigurationScreen extends Screen {
    private static final int TOP = 30;
    private static final int ROW_HEIGHT = 22;
    private static final int COLUMN_WIDTH = 205;
    private static final int LABEL_WIDTH = 128;
    private static final int WIDGET_WIDTH = 70;

    private final ModContainer mod;
    private final Screen parent;
    @Nullable
    private final ModConfig config;
    private final List<String> section;
    private final List<Row> rows = new ArrayList<>();

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        this(mod, parent, null, List.of());
    }

    private ConfigurationScreen(ModContainer mod, Screen parent, @Nullable ModConfig config, List<String> section) {
        super(Component.literal(title(mod, config, section)));
        this.mod = mod;
        this.parent = parent;
        this.config = config;
        this.section = section;
    }

    private static String title(ModContainer mod, @Nullable ModConfig config, List<String> section) {
        String title = mod.getModId() + " configuration";
        if (config != null) {
            title += " - " + config.getFileName();
        }
        return section.isEmpty() ? title : title + " > " + String.join(" > ", section);
    }

    @Override
    protected void init() {
        rows.clear();
        if (config == null) {
            for (ModConfig file : ConfigTracker.INSTANCE.configsByMod.getOrDefault(mod.getModId(), List.of())) {
                addButtonRow(file.getType().extension() + ": " + file.getFileName(),
                        () -> minecraft.setScreen(new ConfigurationScreen(mod, this, file, List.of())));
            }
        } else if (config.getSpec() instanceof ModConfigSpec spec) {
            Set<String> subsections = new LinkedHashSet<>();
            for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
                List<String> path = value.getPath();
                if (path.size() <= section.size() || !path.subList(0, section.size()).equals(section)) {
                    continue;
                }
                if (path.size() == section.size() + 1) {
                    addValueRow(value);
                } else if (subsections.add(path.get(section.size()))) {
                    List<String> child = List.copyOf(path.subList(0, section.size() + 1));
                    addButtonRow(child.get(child.size() - 1) + "...",
                            () -> minecraft.setScreen(new ConfigurationScreen(mod, this, config, child)));
                }
            }
        }
        addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(width / 2 - 50, height - 26, 100, 20).build());
    }

    /** The next free row: rows fill a column top to bottom, then the next column. */
    private Row nextRow(@Nullable ModConfigSpec.ConfigValue<?> value) {
        int perColumn = Math.max(1, (height - TOP - 34) / ROW_HEIGHT);
        int i = rows.size();
        Row row = new Row(value, 10 + (i / perColumn) * COLUMN_WIDTH, TOP + (i % perColumn) * ROW_HEIGHT);
        rows.add(row);
        return row;
    }

    private void addButtonRow(String label, Runnable action) {
        Row row = nextRow(null);
        addRenderableWidget(Button.builder(Component.literal(label), b -> action.run())
                .bounds(row.x, row.y, LABEL_WIDTH + WIDGET_WIDTH, 20).build());
    }

    private void addValueRow(ModConfigSpec.ConfigValue<?> value) {
        Row row = nextRow(value);
        Object current = value.get();
        int x = row.x + LABEL_WIDTH;
        if (current instanceof Boolean flag) {
            row.pending = flag;
            addRenderableWidget(Button.builder(onOff(flag), b -> {
                row.pending = !(Boolean) row.pending;
                b.setMessage(onOff((Boolean) row.pending));
            }).bounds(x, row.y, WIDGET_WIDTH, 20).build());
        } else {
            row.box = new EditBox(font, x, row.y, WIDGET_WIDTH, 20, Component.literal(row.label()));
            row.box.setMaxLength(1024);
            row.box.setValue(current instanceof List<?> list
                    ? String.join(", ", list.stream().map(String::valueOf).toList()) : String.valueOf(current));
            addRenderableWidget(row.box);
        }
    }

    private static Component onOff(boolean flag) {
        return Component.literal(flag ? "ON" : "OFF");
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, title, width / 2, 10, 0xFFFFFF);
        for (Row row : rows) {
            if (row.value != null) {
                graphics.drawString(font, fit(row.label(), LABEL_WIDTH - 6), row.x, row.y + 6, 0xFFFFFF);
            }
        }
        if (rows.isEmpty()) {
            graphics.drawCenteredString(font, Component.literal("No config values"), width / 2, TOP + 10, 0xA0A0A0);
        }
    }

    private String fit(String text, int maxWidth) {
        if (font.width(text) <= maxWidth) {
            return text;
        }
        String cut = text;
        while (!cut.isEmpty() && font.width(cut + "...") > maxWidth) {
            cut = cut.substring(0, cut.length() - 1);
        }
        return cut + "...";
    }

    /** Stores the edited values; if any changed, writes the file (firing ModConfigEvent.Reloading). */
    @Override
    public void onClose() {
        boolean changed = false;
        for (Row row : rows) {
            if (row.value == null) {
                continue;
            }
            Object edited = row.box != null ? parse(row.box.getValue(), row.value.getDefault()) : row.pending;
            if (edited != null && !edited.equals(row.value.get())) {
                set(row.value, edited);
                changed = true;
            }
        }
        if (changed && config != null) {
            config.save();
        }
        minecraft.setScreen(parent);
    }

    @SuppressWarnings("unchecked")
    private static void set(ModConfigSpec.ConfigValue<?> value, Object edited) {
        ((ModConfigSpec.ConfigValue<Object>) value).set(edited);
    }

    /** Reads the text as the value's type; null (= keep the old value) if it does not parse. */
    @Nullable
    private static Object parse(String text, Object defaultValue) {
        String t = text.trim();
        try {
            if (defaultValue instanceof Integer) {
                return Integer.parseInt(t);
            }
            if (defaultValue instanceof Long) {
                return Long.parseLong(t);
            }
            if (defaultValue instanceof Double) {
                return Double.parseDouble(t);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        if (defaultValue instanceof List<?>) {
            return t.isEmpty() ? List.of() : Arrays.stream(t.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
        }
        return defaultValue instanceof String ? text : null;
    }

    private static final class Row {
        @Nullable
        final ModConfigSpec.ConfigValue<?> value;
        final int x;
        final int y;
        @Nullable
        EditBox box;
        @Nullable
        Object pending;

        Row(@Nullable ModConfigSpec.ConfigValue<?> value, int x, int y) {
            this.value = value;
            this.x = x;
            this.y = y;
        }

        String label() {
            return value == null ? "" : value.getPath().get(value.getPath().size() - 1);
        }
    }
}
