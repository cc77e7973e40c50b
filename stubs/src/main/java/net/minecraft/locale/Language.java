// Stand-in for Minecraft's Language: en_us texts from every assets/<ns>/lang/en_us.json plus a few vanilla keys.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.minecraft.network.chat.FormattedText;

public class Language {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>(Map.of(
            "multiplayer.player.joined", "%s joined the game",
            "multiplayer.player.left", "%s left the game"));

    public static Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                List<Path> files;
                try (Stream<Path> namespaces = Files.list(Path.of(roots.nextElement().toURI()))) {
                    files = namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList();
                }
                for (Path file : files) {
                    JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                            .forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (Exception e) {
            // A lang file that cannot be read or parsed stops this stub with an exception, unlike
            // Minecraft, which logs the failure and goes on without that file.
            throw new IllegalStateException("Cannot read the lang files", e);
        }
    }

    /** Translates key and fills %s / %1$s with args (components as their text); %% is a percent sign. */
    public String format(String key, Object[] args) {
        Matcher m = ARG.matcher(texts.getOrDefault(key, key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String value = "%";
            if (m.group(2).equals("s")) {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                value = i < args.length ? (args[i] instanceof FormattedText t ? t.getString() : String.valueOf(args[i])) : m.group();
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString();
    }
}
