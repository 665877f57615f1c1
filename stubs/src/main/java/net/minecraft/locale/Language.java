// Stand-in for Minecraft 1.21.1 net.minecraft.locale.Language: the en_us translations of every assets/<ns>/lang/en_us.json in the classpath folders.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class Language {
    private static Language instance;
    private final Map<String, String> table = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        try {
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                // Only folder resources are read, so translations inside jars are skipped;
                // Minecraft loads languages through its resource manager.
                if (!"file".equals(assets.getProtocol())) continue;
                try (Stream<Path> langs = Files.list(Path.of(assets.toURI()))) {
                    for (Path lang : langs.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()) {
                            table.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
