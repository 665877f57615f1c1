// Stand-in for NeoForge 21.1 net.neoforged.fml.config.IConfigSpec: a config layout that can check, fix and read a loaded night-config file.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

import org.jetbrains.annotations.Nullable;

public interface IConfigSpec {
    boolean isEmpty();

    boolean isCorrect(CommentedConfig config);

    /** Puts defaults in for missing or bad values, clamps numbers into range and writes the comments. */
    void correct(CommentedConfig config);

    void acceptConfig(@Nullable ILoadedConfig config);

    interface ILoadedConfig {
        CommentedConfig config();

        /** Writes the file and tells the owning mod (ModConfigEvent.Reloading). */
        void save();
    }
}
