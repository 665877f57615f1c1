// Stand-in for NeoForge 21.1 net.neoforged.fml.config.ConfigTracker: loads the registered config files.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;
import net.neoforged.fml.event.config.ModConfigEvent;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    public final Map<String, List<ModConfig>> configsByMod = new LinkedHashMap<>();

    /**
     * Entries are appended without checking file names, unlike NeoForge, which throws when two
     * configs share one file name.
     */
    public void trackConfig(ModConfig config) { configsByMod.computeIfAbsent(config.getModId(), m -> new ArrayList<>()).add(config); }

    public void loadConfigs(ModConfig.Type type, Path configDir) {
        configDir.toFile().mkdirs();
        configsByMod.values().stream().flatMap(List::stream).filter(c -> c.getType() == type).forEach(config -> {
            config.file = CommentedFileConfig.builder(configDir.resolve(config.getFileName()), TomlFormat.instance()).sync().preserveInsertionOrder().build();
            try {
                config.file.load();
            } catch (ParsingException e) {
                config.file.clear();
            }
            config.getSpec().correct(config.file);
            config.file.save();
            config.getSpec().acceptConfig(config);
            config.container.getEventBus().post(new ModConfigEvent.Loading(config));
        });
    }
}
