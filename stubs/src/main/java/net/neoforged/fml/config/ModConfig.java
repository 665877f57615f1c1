// Stand-in for NeoForge 21.1 net.neoforged.fml.config.ModConfig: one config file of a mod (type, spec, file name).
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.fml.ModContainer;

import org.jetbrains.annotations.Nullable;

public class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;
    private final String fileName;
    @Nullable
    IConfigSpec.ILoadedConfig loadedConfig;
    @Nullable
    Path fullPath;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public IConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return container.getModId();
    }

    ModContainer getContainer() {
        return container;
    }

    /** The file on disk, once loaded. */
    @Nullable
    public Path getFullPath() {
        return fullPath;
    }

    public void save() {
        if (loadedConfig == null) {
            throw new IllegalStateException("Config " + fileName + " is not loaded");
        }
        loadedConfig.save();
    }

    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP;

        public String extension() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
