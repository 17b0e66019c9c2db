/*
 * While ReconnectHandler is waiting, draws a centred 200 by 45 box with orange top and bottom
 * strips and three lines of text; the middle line comes from getFormattedTimeLeft on every frame,
 * so the countdown updates as it is drawn.
 */
package autologout;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class ReconnectHud implements HudRenderCallback {
    @Override
    public void onHudRender(class_332 ctx, class_9779 tickCounter) {
        if (!ReconnectHandler.isWaiting()) return;

        class_310 client = class_310.method_1551();
        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();

        String line1 = "AutoLogout - Reconnecting in:";
        String line2 = ReconnectHandler.getFormattedTimeLeft();
        String line3 = "[Press R-SHIFT to cancel]";

        int boxW = 200;
        int boxH = 45;
        int boxX = screenW / 2 - boxW / 2;
        int boxY = screenH / 2 - boxH / 2;

        // Background
        ctx.method_25294(boxX, boxY, boxX + boxW, boxY + boxH, 0xCC000000);
        ctx.method_25294(boxX, boxY, boxX + boxW, boxY + 2, 0xFFFFAA00);
        ctx.method_25294(boxX, boxY + boxH - 2, boxX + boxW, boxY + boxH, 0xFFFFAA00);

        // Text rows at offsets 6, 19 and 32 keep all three lines inside the 45-pixel box, clear of
        // the 2-pixel strips.
        ctx.method_25300(client.field_1772, line1, screenW / 2, boxY + 6, 0xFFFFAA00);
        ctx.method_25300(client.field_1772, line2, screenW / 2, boxY + 19, 0xFFFFFFFF);
        ctx.method_25300(client.field_1772, line3, screenW / 2, boxY + 32, 0xFF888888);
    }
}
