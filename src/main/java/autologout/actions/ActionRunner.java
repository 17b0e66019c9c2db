/*
 * Keeps an ordered action list, mirrors it to a JSON array in the loader's config directory and
 * plays it back one action at a time. start arms the first action, and each tick call polls the
 * current one; once it reports completion, tick advances and starts the next.
 */
package autologout.actions;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class ActionRunner {
    private static final Path SAVE_PATH = FabricLoader.getInstance().getConfigDir().resolve("autologout_actions.json");

    private final List<Action> actions = new ArrayList<>();
    /**
     * -1 means idle; while running it indexes the action being polled.
     */
    private int currentIndex = -1;
    private boolean running = false;

    public List<Action> getActions() { return actions; }
    public int getCurrentIndex() { return currentIndex; }
    public boolean isRunning() { return running; }

    /**
     * Every edit rewrites the whole file at once.
     */
    public void addAction(Action a) { actions.add(a); save(); }
    public void removeAction(int i) { if (i >= 0 && i < actions.size()) { actions.remove(i); save(); } }
    public void moveUp(int i) { if (i > 0) { Collections.swap(actions, i, i - 1); save(); } }
    public void moveDown(int i) { if (i < actions.size() - 1) { Collections.swap(actions, i, i + 1); save(); } }

    public void start() {
        if (actions.isEmpty()) return;
        running = true;
        currentIndex = 0;
        log("[AutoLogout] Running " + actions.size() + " actions...");
        actions.get(0).start();
    }

    public void stop() {
        running = false;
        currentIndex = -1;
    }

    /**
     * A finished action's successor is started in the same call but first polled on the next one.
     * With three actions, the third completing pushes the index to 3, which resets the runner to
     * idle.
     */
    public void tick() {
        if (!running || currentIndex < 0 || currentIndex >= actions.size()) return;

        Action current = actions.get(currentIndex);
        if (current.tick()) {
            currentIndex++;
            if (currentIndex >= actions.size()) {
                running = false;
                currentIndex = -1;
                log("[AutoLogout] All actions completed!");
                return;
            }
            Action next = actions.get(currentIndex);
            // Shown 1-based, so index 1 of 4 prints [2/4].
            log("[AutoLogout] [" + (currentIndex + 1) + "/" + actions.size() + "] " + next.getLabel());
            next.start();
        }
    }

    private void log(String msg) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) mc.field_1724.method_7353(class_2561.method_43470(msg), false);
    }

    /**
     * Any exception here is swallowed without notice.
     */
    public void save() {
        try {
            JsonArray arr = new JsonArray();
            for (Action a : actions) arr.add(a.toJson());
            Files.writeString(SAVE_PATH, new GsonBuilder().setPrettyPrinting().create().toJson(arr));
        } catch (Exception e) {}
    }

    /**
     * A missing file or unparsable content leaves the list as it was. Once entries are being read,
     * one that throws ends the loop, keeping the earlier entries and dropping the later ones.
     */
    public void load() {
        try {
            if (!Files.exists(SAVE_PATH)) return;
            JsonArray arr = JsonParser.parseString(Files.readString(SAVE_PATH)).getAsJsonArray();
            actions.clear();
            for (JsonElement e : arr) {
                Action a = Action.fromJson(e.getAsJsonObject());
                if (a != null) actions.add(a);
            }
        } catch (Exception e) {}
    }
}
