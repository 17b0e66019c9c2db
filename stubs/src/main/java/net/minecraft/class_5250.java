// Stand-in for Minecraft's MutableText (class_5250): translations come from each mod's assets/<id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String text;
    private final boolean translatable;

    class_5250(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        return translatable ? language().getOrDefault(text, text) : text;
    }

    /**
     * Only en_us files named by a fabric.mod.json id are loaded; the game loads every namespace in
     * the chosen language.
     */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            ClassLoader loader = class_5250.class.getClassLoader();
            for (URL mod : java.util.Collections.list(loader.getResources("fabric.mod.json"))) {
                String id;
                try (InputStream in = mod.openStream()) {
                    id = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("id").getAsString();
                }
                try (InputStream in = loader.getResourceAsStream("assets/" + id + "/lang/en_us.json")) {
                    if (in == null) continue;
                    JsonObject lang = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : lang.entrySet()) language.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } catch (Exception e) {
            System.err.println("[lang] " + e);
        }
        return language;
    }
}
