// Stand-in for Minecraft: plain text, or a key looked up in assets/<namespace>/lang/en_us.json on
// the class path, where the namespace is the key's first part; else the key itself.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.nio.charset.StandardCharsets;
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
        // Resolves the text at creation, only from en_us.json of the key's first part, unlike
        // Minecraft, which resolves it when shown, in the chosen language.
        JsonObject language = LANGUAGES.computeIfAbsent(key.substring(0, Math.max(0, key.indexOf('.'))), Component::readLanguage);
        return literal(language.has(key) ? language.get(key).getAsString() : key);
    }

    private static JsonObject readLanguage(String namespace) {
        try (InputStream input = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            return input == null ? new JsonObject()
                    : new JsonParser().parse(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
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
