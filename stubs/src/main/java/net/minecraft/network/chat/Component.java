// Stand-in for Minecraft (not the real game): plain text, or a key looked up in
// assets/<namespace>/lang/en_us.json on the class path (the key's first part, then minecraft).
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Component {
    private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public static Component empty() {
        return literal("");
    }

    public static Component translatable(String key) {
        for (String namespace : List.of(key.substring(0, Math.max(0, key.indexOf('.'))), "minecraft")) {
            JsonObject language = LANGUAGES.computeIfAbsent(namespace, Component::readLanguage);
            if (language.has(key)) {
                return literal(language.get(key).getAsString());
            }
        }
        return literal(key);
    }

    private static JsonObject readLanguage(String namespace) {
        try (InputStream input = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            return input == null ? new JsonObject()
                    : JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
