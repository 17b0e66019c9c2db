/*
 * Settings screen for AutoLogoutClient.config, with logout and alert toggles and radius fields, a
 * row of reconnect delay presets, a link to ActionsScreen, whitelist editing, and a side panel of
 * recent log entries. Widgets and their labels are built in method_25426 from the current config.
 * Each button handler changes config, calls save, then calls method_41843. method_25394 draws text
 * at fixed y positions that must match the widget rows laid out in method_25426.
 */
package autologout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class LogoutScreen extends class_437 {
    private class_342 logoutRadiusField;
    private class_342 alertRadiusField;
    private class_342 whitelistField;

    /**
     * Paired with RECONNECT_LABELS by index; entry 0 means turning reconnect off, not a zero
     * delay.
     */
    private static final int[] RECONNECT_PRESETS = {0, 60, 300, 600, 1800, 3600};
    private static final String[] RECONNECT_LABELS = {"OFF", "1m", "5m", "10m", "30m", "1h"};

    public LogoutScreen() {
        super(class_2561.method_43471("autologout.title"));
    }

    @Override
    protected void method_25426() {
        LogoutConfig config = AutoLogoutClient.config;
        int cx = field_22789 / 2;
        // Rows advance by fixed steps; the reconnect row lands at 30+28+25+25 = 108, the value
        // method_25394 uses as reconY.
        int y = 30;

        // Buttons with empty handlers serve only as labels.
        method_37063(class_4185.method_46430(class_2561.method_43470("AutoLogout"), b -> {})
            .method_46434(cx - 100, y, 200, 20).method_46431());

        y += 28;
        method_37063(class_4185.method_46430(
            class_2561.method_43470("Logout: " + (config.enabled ? "ON" : "OFF")), b -> {
                config.enabled = !config.enabled;
                config.save();
                method_41843();
            }).method_46434(cx - 100, y, 100, 20).method_46431());

        logoutRadiusField = new class_342(field_22793, cx + 5, y, 50, 20, class_2561.method_43473());
        // Typed radius values reach config only through the save button at the bottom; the toggle
        // handlers do not read these fields.
        logoutRadiusField.method_1852(String.valueOf(config.radius));
        logoutRadiusField.method_1880(5);
        method_37063(logoutRadiusField);

        method_37063(class_4185.method_46430(class_2561.method_43470("(1-10k)"), b -> {})
            .method_46434(cx + 60, y, 40, 20).method_46431());

        y += 25;
        method_37063(class_4185.method_46430(
            class_2561.method_43470("Alert: " + (config.alertMode ? "ON" : "OFF")), b -> {
                config.alertMode = !config.alertMode;
                config.save();
                method_41843();
            }).method_46434(cx - 100, y, 100, 20).method_46431());

        alertRadiusField = new class_342(field_22793, cx + 5, y, 50, 20, class_2561.method_43473());
        alertRadiusField.method_1852(String.valueOf(config.alertRadius));
        alertRadiusField.method_1880(5);
        method_37063(alertRadiusField);

        method_37063(class_4185.method_46430(class_2561.method_43470("(1-10k)"), b -> {})
            .method_46434(cx + 60, y, 40, 20).method_46431());

        // Reconnect row
        y += 25;
        // Six 30-pixel buttons with 3-pixel gaps span 195 pixels to the right of cx-100.
        int btnW = 30;
        int startX = cx - 100;
        for (int i = 0; i < RECONNECT_LABELS.length; i++) {
            final int presetIdx = i;
            // Brackets mark the current setting: with reconnect on and a 300-second delay, only
            // "[5m]" is marked, and a stored delay that matches no preset marks none.
            boolean active = (i == 0 && !config.reconnectEnabled) ||
                            (i > 0 && config.reconnectEnabled && config.reconnectDelay == RECONNECT_PRESETS[i]);
            String label = RECONNECT_LABELS[i];
            method_37063(class_4185.method_46430(
                class_2561.method_43470(active ? "[" + label + "]" : label), btn -> {
                    if (presetIdx == 0) {
                        config.reconnectEnabled = false;
                        // Choosing OFF also stops a countdown that is already running, not only
                        // future ones.
                        ReconnectHandler.cancel();
                    } else {
                        config.reconnectEnabled = true;
                        config.reconnectDelay = RECONNECT_PRESETS[presetIdx];
                    }
                    config.save();
                    method_41843();
                }).method_46434(startX + i * (btnW + 3), y, btnW, 20).method_46431());
        }

        // Shown only if ReconnectHandler is waiting at the moment the screen is built.
        if (ReconnectHandler.isWaiting()) {
            method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> {
                ReconnectHandler.cancel();
                method_41843();
            }).method_46434(cx + 98, y, 40, 20).method_46431());
        }

        // Actions button
        y += 28;
        int actionCount = AutoLogoutClient.actionRunner.getActions().size();
        method_37063(class_4185.method_46430(
            class_2561.method_43470("Actions (" + actionCount + ")"),
            b -> field_22787.method_1507(new ActionsScreen(AutoLogoutClient.actionRunner)))
            .method_46434(cx - 100, y, 200, 20).method_46431());

        // Whitelist
        y += 28;
        method_37063(class_4185.method_46430(class_2561.method_43471("autologout.safe_players"), b -> {})
            .method_46434(cx - 100, y, 200, 20).method_46431());

        y += 25;
        whitelistField = new class_342(field_22793, cx - 100, y, 140, 20, class_2561.method_43473());
        whitelistField.method_47404(class_2561.method_43471("autologout.whitelist.placeholder"));
        whitelistField.method_1880(16);
        method_37063(whitelistField);

        method_37063(class_4185.method_46430(class_2561.method_43471("autologout.whitelist.add"), b -> {
            String name = whitelistField.method_1882().trim();
            // Trimmed names are added once; empty input and exact duplicates are ignored and left
            // in the field.
            if (!name.isEmpty() && !config.whitelist.contains(name)) {
                config.whitelist.add(name);
                config.save();
                whitelistField.method_1852("");
                method_41843();
            }
        }).method_46434(cx + 45, y, 55, 20).method_46431());

        y += 25;
        // Only the first five entries get a remove button. Their names are drawn in render
        // starting at y 214, which must line up with this row.
        for (int i = 0; i < config.whitelist.size() && i < 5; i++) {
            final int idx = i;
            int wy = y + i * 22;
            method_37063(class_4185.method_46430(class_2561.method_43470("x"), b -> {
                // Each handler holds the index it was built with; a removal shifts later names
                // down one place.
                config.whitelist.remove(idx);
                config.save();
                method_41843();
            }).method_46434(cx + 65, wy, 20, 20).method_46431());
        }

        method_37063(class_4185.method_46430(class_2561.method_43471("autologout.save"), b -> {
            try {
                // Input that is not an integer leaves the old radius; other values are clamped to
                // 1 through 10000, so "0" gives 1 and "99999" gives 10000.
                config.radius = Math.max(1, Math.min(10000, Integer.parseInt(logoutRadiusField.method_1882().trim())));
            } catch (NumberFormatException ignored) {}
            try {
                config.alertRadius = Math.max(1, Math.min(10000, Integer.parseInt(alertRadiusField.method_1882().trim())));
            } catch (NumberFormatException ignored) {}
            config.save();
            method_25419();
        }).method_46434(cx - 100, field_22790 - 30, 200, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);

        LogoutConfig config = AutoLogoutClient.config;
        int cx = field_22789 / 2;
        int reconY = 108; // position of reconnect row

        // Reconnect countdown display
        ctx.method_25303(field_22793, "Reconnect:", cx - 100, reconY - 10, 0xFFAA00);
        if (ReconnectHandler.isWaiting()) {
            ctx.method_25303(field_22793, "Reconnect in: " + ReconnectHandler.getFormattedTimeLeft(),
                cx - 100, reconY + 22, 0x55FF55);
        }

        // Whitelist
        int y = 214;
        for (int i = 0; i < config.whitelist.size() && i < 5; i++) {
            int wy = y + i * 22;
            ctx.method_25303(field_22793, config.whitelist.get(i), cx - 100, wy + 6, 0x55FF55);
        }

        // Log history
        List<AlertOverlay.LogEntry> logs = AlertOverlay.getLogHistory();
        if (!logs.isEmpty()) {
            int logX = field_22789 - 155;
            int logY = 35;
            ctx.method_25303(field_22793, "-- Log --", logX, logY, 0xAAAAAA);
            logY += 12;
            // Times use the JVM's default time zone.
            SimpleDateFormat fmt = new SimpleDateFormat("HH:mm:ss");
            int shown = 0;
            // Walks the history from its end, showing at most eight entries with the most recently
            // added first; LOGOUT entries are red and every other type is orange.
            for (int i = logs.size() - 1; i >= 0 && shown < 8; i--, shown++) {
                AlertOverlay.LogEntry log = logs.get(i);
                int color = log.type().equals("LOGOUT") ? 0xFF5555 : 0xFFAA00;
                ctx.method_25303(field_22793,
                    fmt.format(new Date(log.timestamp())) + " " + log.playerName() + " " + log.distance() + "m",
                    logX, logY, color);
                logY += 10;
            }
        }
    }

    @Override
    public boolean method_25421() { return false; }
}
