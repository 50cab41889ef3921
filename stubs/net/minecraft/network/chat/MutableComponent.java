// Stand-in for Minecraft (host).
package net.minecraft.network.chat;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();
    private final String key;
    private final Object[] arguments;
    private final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String key, Object... arguments) {
        this.key = key;
        this.arguments = arguments;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        styles.add(style);
        return this;
    }

    @Override
    public String getString() {
        // The namespace is the key's second part, as in message.chaotic_combat.tagged.
        var language = LANGUAGES.computeIfAbsent(key.replaceAll("^[^.]*\\.|\\..*$", ""), MutableComponent::read);
        // This stub formats with String.format, which accepts more specifiers than the %s and %n$s
        // that the game's translations resolve.
        return language.has(key) ? String.format(language.get(key).getAsString(), arguments) : key;
    }

    /** As printed: the styles, then the text. */
    @Override
    public String toString() { return (styles.isEmpty() ? "" : styles + " ") + getString(); }

    private static JsonObject read(String namespace) {
        // This stub always reads the en_us file, unlike the game, which uses the language chosen.
        var stream = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (stream == null) return new JsonObject();
        try (var reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
