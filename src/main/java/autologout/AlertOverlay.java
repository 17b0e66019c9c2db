/*
 * Keeps up to three on-screen alerts about nearby players, plus a log of the last ten alert and
 * logout events, in static lists shared by every caller. addAlert either refreshes an existing
 * alert for the same name within five seconds, without logging, or starts a new alert with a log
 * entry. Its result tells the caller which happened. onHudRender drops alerts older than five
 * seconds and draws the rest as stacked boxes that fade during their last second. Directions come
 * from NearestPlayerHud for the named player relative to the local player, or are empty when that
 * player is not found.
 */
package autologout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_742;
import net.minecraft.class_9779;

public class AlertOverlay implements HudRenderCallback {

    public record AlertEntry(String playerName, int distance, int x, int y, int z, String direction, long timestamp) {}
    public record LogEntry(String playerName, int distance, String direction, long timestamp, String type) {}

    /**
     * At most three entries, oldest first. addAlert drops the first one to make room for a new
     * name.
     */
    private static final List<AlertEntry> alerts = new ArrayList<>();
    /**
     * Capped at ten entries by addLog, oldest removed first.
     */
    private static final List<LogEntry> logHistory = new ArrayList<>();

    public static boolean addAlert(String player, int distance, int x, int y, int z) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < alerts.size(); i++) {
            if (alerts.get(i).playerName.equals(player)) {
                // Within five seconds of an alert's start, only position and distance change.
                // Direction and timestamp are kept, so the fade still runs from the first sighting
                // and no log entry is written.
                if (now - alerts.get(i).timestamp < 5000) {
                    AlertEntry old = alerts.get(i);
                    alerts.set(i, new AlertEntry(player, distance, x, y, z, old.direction, old.timestamp));
                    return false;
                } else {
                    // After five seconds the same slot is reused with a fresh time and direction,
                    // and the event is logged again.
                    String dir = getDir(player);
                    alerts.set(i, new AlertEntry(player, distance, x, y, z, dir, now));
                    addLog(player, distance, dir, "ALERT");
                    return true;
                }
            }
        }
        // A name not already listed evicts the oldest alert once three are shown.
        if (alerts.size() >= 3) alerts.remove(0);
        String dir = getDir(player);
        alerts.add(new AlertEntry(player, distance, x, y, z, dir, now));
        addLog(player, distance, dir, "ALERT");
        return true;
    }

    public static void addDisconnectLog(String player, int distance) {
        // Writes only a log entry; the alert list is untouched.
        addLog(player, distance, getDir(player), "LOGOUT");
    }

    private static void addLog(String player, int distance, String dir, String type) {
        logHistory.add(new LogEntry(player, distance, dir, System.currentTimeMillis(), type));
        while (logHistory.size() > 10) logHistory.remove(0);
    }

    // Returns the last 10 log entries (not removed after display)
    public static List<LogEntry> getLogHistory() {
        // A read-only view, so entries added later by addLog show through in it.
        return Collections.unmodifiableList(logHistory);
    }

    private static String getDir(String player) {
        class_310 client = class_310.method_1551();
        // With no player or world, direction is an empty string.
        if (client.field_1724 == null || client.field_1687 == null) return "";
        for (class_742 p : client.field_1687.method_18456()) {
            // Players are matched by their name string, and the first match wins.
            if (p.method_5477().getString().equals(player)) return NearestPlayerHud.getDirection(client.field_1724, p);
        }
        return "";
    }

    @Override
    public void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (alerts.isEmpty()) return;
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        long now = System.currentTimeMillis();
        // Alerts expire only here, so they are pruned only while the HUD draws with a player
        // present.
        alerts.removeIf(a -> now - a.timestamp > 5000);

        int screenW = client.method_22683().method_4486();
        int y = 4;

        for (AlertEntry alert : alerts) {
            long age = now - alert.timestamp;
            // Fully opaque for 4 seconds, then a linear fade. At an age of 4500 ms, alpha is
            // 255*500/1000 = 127.
            int alpha = age > 4000 ? (int)(255 * (5000 - age) / 1000.0) : 255;
            if (alpha <= 0) continue;

            int boxW = 200, boxH = 32, boxX = screenW / 2 - boxW / 2;

            // Alpha shifted into the top byte forms an ARGB colour. The background is capped at
            // 180 so it stays translucent.
            ctx.method_25294(boxX, y, boxX + boxW, y + boxH, Math.min(alpha, 180) << 24 | 0x200000);
            ctx.method_25294(boxX, y, boxX + boxW, y + 2, alpha << 24 | 0xFF3333);
            ctx.method_25294(boxX, y + boxH - 1, boxX + boxW, y + boxH, alpha << 24 | 0xFF3333);

            int headX = boxX + 4, headY = y + 4;
            ctx.method_25294(headX, headY, headX + 24, headY + 24, Math.min(alpha, 200) << 24 | 0xAA3333);
            ctx.method_25294(headX + 1, headY + 1, headX + 23, headY + 23, Math.min(alpha, 180) << 24 | 0x441111);
            // Draws the name's first letter, upper-cased, centred in the 24-pixel square.
            ctx.method_25300(client.field_1772, String.valueOf(alert.playerName.charAt(0)).toUpperCase(), headX + 12, headY + 8, alpha << 24 | 0xFFFFFF);

            int textX = boxX + 32;
            int textColor = alpha << 24 | 0xFF5555;
            int coordColor = alpha << 24 | 0xFFAAAA;

            ctx.method_25303(client.field_1772, alert.playerName + " - " + alert.distance + "m " + alert.direction, textX, y + 5, textColor);
            ctx.method_25303(client.field_1772, "XYZ: " + alert.x + " " + alert.y + " " + alert.z, textX, y + 18, coordColor);

            // Each following alert is drawn 35 pixels lower.
            y += boxH + 3;
        }
    }
}
