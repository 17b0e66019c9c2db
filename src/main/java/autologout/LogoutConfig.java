/*
 * Holds the auto-logout settings as public mutable fields and stores them as pretty-printed JSON
 * in autologout.json under the Fabric config directory. load copies each key that is present over
 * the current value, and save writes all eight fields back. Both catch exceptions and only print
 * them to standard error.
 */
package autologout;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class LogoutConfig {
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("autologout.json");

    public boolean enabled = false;
    public int radius = 15;
    public boolean alertMode = false;
    public int alertRadius = 50;
    public List<String> whitelist = new ArrayList<>();
    public boolean reconnectEnabled = false;
    public int reconnectDelay = 60; // seconds
    /**
     * Written by ReconnectHandler.onDisconnect each time a reconnect is scheduled.
     */
    public String lastServerAddress = "";

    public void load() {
        try {
            // A missing file leaves every default in place. Values are taken as stored, with no
            // range check; the clamp to 1 through 10000 happens only in LogoutScreen's save
            // button.
            if (Files.exists(CONFIG_PATH)) {
                JsonObject json = JsonParser.parseString(Files.readString(CONFIG_PATH)).getAsJsonObject();
                if (json.has("enabled")) enabled = json.get("enabled").getAsBoolean();
                if (json.has("radius")) radius = json.get("radius").getAsInt();
                if (json.has("alertMode")) alertMode = json.get("alertMode").getAsBoolean();
                if (json.has("alertRadius")) alertRadius = json.get("alertRadius").getAsInt();
                if (json.has("reconnectEnabled")) reconnectEnabled = json.get("reconnectEnabled").getAsBoolean();
                if (json.has("reconnectDelay")) reconnectDelay = json.get("reconnectDelay").getAsInt();
                if (json.has("lastServerAddress")) lastServerAddress = json.get("lastServerAddress").getAsString();
                if (json.has("whitelist")) {
                    // The list is replaced only when the key exists, so a file without whitelist
                    // keeps the current entries.
                    whitelist.clear();
                    for (JsonElement e : json.getAsJsonArray("whitelist")) {
                        whitelist.add(e.getAsString());
                    }
                }
            }
        } catch (Exception e) {
            System.err.println("[AutoLogout] Config load error: " + e.getMessage());
        }
    }

    public void save() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("enabled", enabled);
            json.addProperty("radius", radius);
            json.addProperty("alertMode", alertMode);
            json.addProperty("alertRadius", alertRadius);
            json.addProperty("reconnectEnabled", reconnectEnabled);
            json.addProperty("reconnectDelay", reconnectDelay);
            json.addProperty("lastServerAddress", lastServerAddress);
            JsonArray wl = new JsonArray();
            for (String s : whitelist) wl.add(s);
            json.add("whitelist", wl);
            // Rewrites the whole file on each call, so each toggle in LogoutScreen costs one full
            // write.
            Files.writeString(CONFIG_PATH, new GsonBuilder().setPrettyPrinting().create().toJson(json));
        } catch (Exception e) {
            System.err.println("[AutoLogout] Config save error: " + e.getMessage());
        }
    }
}
