// Stand-in for NeoForge 21.1 net.neoforged.fml.config.ConfigTracker: keeps every registered config and loads its toml file.
package net.neoforged.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.neoforged.fml.event.config.ModConfigEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigTracker.class);

    public final Map<String, ModConfig> fileMap = new LinkedHashMap<>();
    public final Map<ModConfig.Type, List<ModConfig>> configSets = new EnumMap<>(ModConfig.Type.class);
    public final Map<String, List<ModConfig>> configsByMod = new LinkedHashMap<>();

    public ModConfig trackConfig(ModConfig config) {
        if (fileMap.containsKey(config.getFileName())) {
            throw new IllegalStateException("Duplicate config file name " + config.getFileName() + " of mod " + config.getModId());
        }
        fileMap.put(config.getFileName(), config);
        configSets.computeIfAbsent(config.getType(), t -> new ArrayList<>()).add(config);
        configsByMod.computeIfAbsent(config.getModId(), m -> new ArrayList<>()).add(config);
        return config;
    }

    /** Reads (or first writes) every config of this type from configDir, then posts ModConfigEvent.Loading to its mod. */
    public void loadConfigs(ModConfig.Type type, Path configDir) {
        for (ModConfig config : configSets.getOrDefault(type, List.of())) {
            openConfig(config, configDir);
        }
    }

    private void openConfig(ModConfig config, Path configDir) {
        Path path = configDir.resolve(config.getFileName());
        CommentedFileConfig file = readFile(path);
        if (!config.getSpec().isCorrect(file)) {
            LOGGER.info("Correcting config file {}", path);
            config.getSpec().correct(file);
            file.save();
        }
        config.fullPath = path;
        config.loadedConfig = new LoadedConfig(file, config);
        config.getSpec().acceptConfig(config.loadedConfig);
        config.getContainer().getEventBus().post(new ModConfigEvent.Loading(config));
    }

    private static CommentedFileConfig readFile(Path path) {
        try {
            Files.createDirectories(path.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig file = CommentedFileConfig.builder(path, TomlFormat.instance())
                .sync().preserveInsertionOrder().build();
        try {
            file.load();
        } catch (ParsingException e) {
            Path backup = path.resolveSibling(path.getFileName() + ".bak");
            LOGGER.warn("Config file {} is broken ({}); keeping it as {} and writing defaults", path, e.getMessage(), backup);
            try {
                Files.move(path, backup, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException io) {
                throw new UncheckedIOException(io);
            }
            file.clear();
            file.clearComments();
        }
        return file;
    }

    private record LoadedConfig(CommentedFileConfig file, ModConfig modConfig) implements IConfigSpec.ILoadedConfig {
        @Override
        public CommentedConfig config() {
            return file;
        }

        @Override
        public void save() {
            file.save();
            modConfig.getContainer().getEventBus().post(new ModConfigEvent.Reloading(modConfig));
        }
    }
}
