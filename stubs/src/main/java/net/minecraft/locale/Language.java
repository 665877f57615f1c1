// Stand-in for Minecraft 1.21.1 net.minecraft.locale.Language: the en_us translations of every assets/<ns>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.StringDecomposer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public abstract class Language {
    private static volatile Language instance;

    public static Language getInstance() {
        Language l = instance;
        if (l == null) {
            synchronized (Language.class) {
                if (instance == null) instance = fromClasspath();
                l = instance;
            }
        }
        return l;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public abstract String getOrDefault(String key, String fallback);

    public abstract boolean has(String key);

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    /** Display-order characters of the text, with "§" codes applied to the style. */
    public FormattedCharSequence getVisualOrder(FormattedText text) {
        return sink -> StringDecomposer.iterateFormatted(text, Style.EMPTY, sink);
    }

    /** A language over the given key -> text map. */
    public static Language of(Map<String, String> table) {
        Map<String, String> copy = Map.copyOf(table);
        return new Language() {
            @Override
            public String getOrDefault(String key, String fallback) { return copy.getOrDefault(key, fallback); }

            @Override
            public boolean has(String key) { return copy.containsKey(key); }
        };
    }

    private static Language fromClasspath() {
        Map<String, String> table = new HashMap<>();
        ClassLoader loader = Language.class.getClassLoader();
        for (String ns : namespaces(loader)) {
            try (InputStream in = loader.getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
                if (in == null) continue;
                JsonObject obj = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : obj.entrySet()) table.put(e.getKey(), e.getValue().getAsString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return of(table);
    }

    /** The namespaces (folders under assets/) found in every classpath directory or jar. */
    private static TreeSet<String> namespaces(ClassLoader loader) {
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    try (Stream<Path> dirs = Files.list(Path.of(url.toURI()))) {
                        dirs.filter(Files::isDirectory).forEach(p -> names.add(p.getFileName().toString()));
                    }
                } else if (url.openConnection() instanceof JarURLConnection jar) {
                    JarFile file = jar.getJarFile();
                    for (Enumeration<JarEntry> en = file.entries(); en.hasMoreElements(); ) {
                        String n = en.nextElement().getName();
                        if (n.startsWith("assets/") && n.endsWith("/lang/en_us.json")) names.add(n.substring(7, n.indexOf('/', 7)));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list language files", e);
        }
        return names;
    }
}
