/*
 * Sets up the client: loads the saved config and action sequence, registers two key bindings and
 * three HUD layers, and runs one handler at the end of each client tick. That handler processes
 * key presses and advances ReconnectHandler and the ActionRunner, then every eleventh eligible
 * tick scans other players. A non-whitelisted player within config.radius while enabled causes an
 * alert, log entries and a scheduled disconnect. The disconnect turns enabled off and passes the
 * last server address to ReconnectHandler. In alert mode, a player within alertRadius only raises
 * an alert and, at most every two seconds, a sound.
 */
package autologout;

import autologout.actions.ActionRunner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_442;
import net.minecraft.class_500;

public class AutoLogoutClient implements ClientModInitializer {

    /**
     * Public static so screens and other classes share these single instances.
     */
    public static LogoutConfig config = new LogoutConfig();
    public static ActionRunner actionRunner = new ActionRunner();
    private static class_304 openKey;
    private static class_304 toggleKey;

    private int checkCooldown = 0;
    private long lastAlertSound = 0;

    @Override
    public void onInitializeClient() {
        // Loaded before the tick handler is registered, so the first tick already sees saved
        // settings and actions.
        config.load();
        actionRunner.load();

        openKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autologout.open_menu",
                class_3675.class_307.field_1668,
                344, // right shift
                "key.categories.autologout"
        ));

        // Registered with key code -1, so no key is assigned by default.
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autologout.toggle",
                class_3675.class_307.field_1668,
                -1,
                "key.categories.autologout"
        ));

        // Register HUD renderers
        HudRenderCallback.EVENT.register(new AlertOverlay());
        HudRenderCallback.EVENT.register(new NearestPlayerHud());
        HudRenderCallback.EVENT.register(new ReconnectHud());

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Key handling
            while (openKey.method_1436()) {
                // The while loop drains every queued press, opening the menu once for each.
                client.method_1507(new LogoutScreen());
            }

            while (toggleKey.method_1436()) {
                // Each press flips enabled and saves. Two presses in one tick cancel each other
                // out.
                config.enabled = !config.enabled;
                config.save();
                // The chat message is only sent when a player exists.
                if (client.field_1724 != null) {
                    if (config.enabled) {
                        client.field_1724.method_7353(class_2561.method_43470(
                                String.format(class_2561.method_43471("autologout.log.enabled").getString(), config.radius)
                        ), false);
                    } else {
                        client.field_1724.method_7353(class_2561.method_43471("autologout.log.disabled"), false);
                    }
                }
            }

            // Auto-reconnect tick
            ReconnectHandler.tick();

            // Post-reconnect actions
            actionRunner.tick();

            // Skip everything if no player/world
            if (client.field_1724 == null || client.field_1687 == null) return;

            // Nothing to do unless auto-logout or alert mode is on
            if (!config.enabled && !config.alertMode) return;

            // Throttle detection (runs every 11th tick)
            if (checkCooldown++ < 10) return;
            // Reset only after a scan. Only ticks with a player, a world and an active mode reach
            // the counter.
            checkCooldown = 0;

            if (client.method_1558() != null) {
                // Recorded on every scan so the address is known when a disconnect is scheduled.
                config.lastServerAddress = client.method_1558().field_3761;
            }

            int checked = 0;
            for (class_1657 player : client.field_1687.method_18456()) {
                // The check passes while the count is 0 to 20, so at most 21 players are looked
                // at. The local player uses one of those turns.
                if (checked++ > 20) break; // safety: cap the number of players checked
                if (player == client.field_1724) continue;

                String name = player.method_5477().getString();
                if (config.whitelist.contains(name)) continue;

                double dist = client.field_1724.method_5739(player);
                // The casts truncate toward zero, so -3.7 becomes -3.
                int px = (int) player.method_23317(), py = (int) player.method_23318(), pz = (int) player.method_23321();

                // Auto-logout wins over alert mode. Once one player is in radius, the scan returns
                // and no later player is checked.
                if (config.enabled && dist <= config.radius) {
                    AlertOverlay.addAlert(name, (int) dist, px, py, pz);
                    // Adds a LOGOUT log entry on top of any ALERT entry that addAlert wrote.
                    AlertOverlay.addDisconnectLog(name, (int) dist);

                    // Disconnect on the client thread and return to the server list
                    String serverAddr = config.lastServerAddress;
                    String msg = String.format(class_2561.method_43471("autologout.log.detected").getString(), name, (int) dist);
                    // The task runs later on the client thread and only acts if method_1562 is
                    // still non-null at that point.
                    client.execute(() -> {
                        if (client.method_1562() != null) {
                            client.field_1724.method_7353(class_2561.method_43470(msg), false);
                            client.field_1687.method_8525();
                            client.method_18099();
                            client.method_1507(new class_500(new class_442()));
                            // Turning enabled off and saving it means no further auto-logout
                            // happens after reconnecting until the player re-enables it.
                            config.enabled = false;
                            config.save();
                            ReconnectHandler.onDisconnect(serverAddr);
                        }
                    });
                    return;
                } else if (config.alertMode && dist <= config.alertRadius) {
                    // A sound plays only when addAlert started a new alert and at least two
                    // seconds have passed since the last sound.
                    boolean added = AlertOverlay.addAlert(name, (int) dist, px, py, pz);
                    if (added) {
                        long now = System.currentTimeMillis();
                        if (now - lastAlertSound > 2000) {
                            client.field_1724.method_5783(class_3417.field_14793.comp_349(), 1.0f, 1.5f);
                            lastAlertSound = now;
                        }
                    }
                }
            }
        });

        System.out.println("[AutoLogout] Loaded!");
    }

}
