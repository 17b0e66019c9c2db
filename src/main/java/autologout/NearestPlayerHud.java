/*
 * Draws one line at the bottom left of the HUD naming the closest player not on the whitelist,
 * with their distance in whole blocks and a compass direction, coloured by how close they are. It
 * draws nothing unless logout or alert mode is on, client.field_1724 and client.field_1687 are
 * set, and at least one other player qualifies.
 */
package autologout;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

public class NearestPlayerHud implements HudRenderCallback {
    @Override
    public void onHudRender(class_332 ctx, class_9779 tickCounter) {
        LogoutConfig config = AutoLogoutClient.config;
        if (!config.enabled && !config.alertMode) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        class_1657 nearest = null;
        double nearestDist = Double.MAX_VALUE;

        for (class_1657 player : client.field_1687.method_18456()) {
            if (player == client.field_1724) continue;
            String name = player.method_5477().getString();
            // Whitelist matching is exact and case-sensitive, using the same strings LogoutScreen
            // stores.
            if (config.whitelist.contains(name)) continue;
            double dist = client.field_1724.method_5739(player);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = player;
            }
        }

        if (nearest == null) return;

        int screenH = client.method_22683().method_4502();
        String name = nearest.method_5477().getString();
        // Truncates, so 15.9 counts as 15 and still falls inside a radius of 15.
        int dist = (int) nearestDist;
        String dir = getDirection(client.field_1724, nearest);

        // Color based on distance threat
        int color;
        // Red needs logout enabled. Otherwise orange reaches alertRadius when alert mode is on, or
        // twice the logout radius when it is off: with radius 15 and alerts off, 20 is orange and
        // 31 is green.
        if (config.enabled && dist <= config.radius) {
            color = 0xFFFF3333; // red = will logout
        } else if (dist <= (config.alertMode ? config.alertRadius : config.radius * 2)) {
            color = 0xFFFFAA00; // orange = nearby
        } else {
            color = 0xFF55FF55; // green = far
        }

        String text = name + " " + dist + "m " + dir;
        ctx.method_25303(client.field_1772, text, 4, screenH - 12, color);
    }

    public static String getDirection(class_1657 from, class_1657 to) {
        double dx = to.method_23317() - from.method_23317();
        double dz = to.method_23321() - from.method_23321();
        // Angle in degrees, 0 = east, 90 = south, 180 = west, 270 = north
        double angle = class_3532.method_15349(dz, dx) * (180.0 / Math.PI);
        // Folds negative angles into 0 to 360: -90 becomes 270, the north sector.
        angle = (angle + 360) % 360;

        // Eight 45-degree sectors centred on the compass points; east wraps across 0, so it is
        // tested first, and the final return covers 292.5 up to 337.5.
        if (angle >= 337.5 || angle < 22.5) return "[E ->]";
        if (angle >= 22.5 && angle < 67.5) return "[SE v>]";
        if (angle >= 67.5 && angle < 112.5) return "[S v]";
        if (angle >= 112.5 && angle < 157.5) return "[SW <v]";
        if (angle >= 157.5 && angle < 202.5) return "[W <-]";
        if (angle >= 202.5 && angle < 247.5) return "[NW <^]";
        if (angle >= 247.5 && angle < 292.5) return "[N ^]";
        return "[NE ^>]";
    }
}
