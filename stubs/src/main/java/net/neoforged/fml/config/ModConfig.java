// Stand-in for NeoForge 21.1 net.neoforged.fml.config.ModConfig: one config file of a mod.
package net.neoforged.fml.config;

import java.util.Locale;
import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;

// Also the loaded config its spec reads.
public class ModConfig implements IConfigSpec.ILoadedConfig {
    private final Type type;
    private final IConfigSpec spec;
    final ModContainer container;
    private final String fileName;
    CommentedFileConfig file;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public Type getType() { return type; }

    public String getFileName() { return fileName; }

    public IConfigSpec getSpec() { return spec; }

    public String getModId() { return container.getModId(); }

    @Override
    public CommentedConfig config() { return file; }

    @Override
    public void save() {
        file.save();
        container.getEventBus().post(new ModConfigEvent.Reloading(this));
    }

    public enum Type {
        /**
         * This stub has only COMMON and CLIENT; the game's enum also has SERVER and STARTUP.
         */
        COMMON,
        CLIENT;

        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }
}
