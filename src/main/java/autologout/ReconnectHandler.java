/*
 * Runs the reconnect countdown as static state read by LogoutScreen and ReconnectHud. onDisconnect
 * starts it when reconnect is enabled, tick checks it and acts once when time runs out, and cancel
 * stops it. Time left is measured against the current config delay, so picking another preset
 * during a wait changes the remaining time.
 */
package autologout;

import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_639;
import net.minecraft.class_642;

public class ReconnectHandler {
    private static long disconnectTime = 0;
    private static boolean waitingToReconnect = false;
    private static String serverAddress = "";

    public static void onDisconnect(String address) {
        LogoutConfig config = AutoLogoutClient.config;
        // A null or empty address clears any pending wait instead of starting one.
        if (config.reconnectEnabled && address != null && !address.isEmpty()) {
            serverAddress = address;
            config.lastServerAddress = address;
            config.save();
            disconnectTime = System.currentTimeMillis();
            waitingToReconnect = true;
        } else {
            waitingToReconnect = false;
        }
    }

    public static void cancel() {
        waitingToReconnect = false;
    }

    public static boolean isWaiting() {
        return waitingToReconnect;
    }

    public static int getSecondsLeft() {
        if (!waitingToReconnect) return 0;
        // Whole seconds elapsed: with a 300-second delay and 125 seconds gone, 175 are left; the
        // result never drops below 0.
        long elapsed = (System.currentTimeMillis() - disconnectTime) / 1000;
        int left = AutoLogoutClient.config.reconnectDelay - (int) elapsed;
        return Math.max(0, left);
    }

    public static String getFormattedTimeLeft() {
        int secs = getSecondsLeft();
        if (secs >= 3600) {
            // For example, 3725 seconds gives "1h 2m 5s" and 125 gives "2m 5s".
            return secs / 3600 + "h " + (secs % 3600 / 60) + "m " + (secs % 60) + "s";
        }
        if (secs >= 60) {
            return secs / 60 + "m " + (secs % 60) + "s";
        }
        return secs + "s";
    }

    public static void tick() {
        if (!waitingToReconnect) return;

        int left = getSecondsLeft();
        if (left <= 0) {
            // Cleared before the connect is queued, so one expiry leads to at most one attempt
            // even if more ticks arrive first.
            waitingToReconnect = false;
            class_310 client = class_310.method_1551();
            // If client.field_1755 is null or no address was stored, the wait ends without
            // connecting.
            if (client.field_1755 != null && !serverAddress.isEmpty()) {
                client.execute(() -> {
                    class_642 serverInfo = new class_642("AutoReconnect", serverAddress, class_642.class_8678.field_45611);
                    class_412.method_36877(new class_500(new class_442()),
                        client, class_639.method_2950(serverAddress), serverInfo, false, null);

                    // Auto-start actions after reconnect
                    if (!AutoLogoutClient.actionRunner.getActions().isEmpty()) {
                        // A separate thread waits five seconds so the client thread is not
                        // blocked, then starts the actions back on the client thread; it does not
                        // check whether the connection succeeded.
                        new Thread(() -> {
                            try { Thread.sleep(5000); } catch (InterruptedException ignored) {}
                            client.execute(() -> AutoLogoutClient.actionRunner.start());
                        }).start();
                    }
                });
            }
        }
    }
}
