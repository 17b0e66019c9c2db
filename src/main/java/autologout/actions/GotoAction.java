/*
 * Walks the player toward a block by turning the view and holding movement keys, one tick at a
 * time. start() resets the per-run state, and the runner then calls tick() repeatedly: it returns
 * false while walking and true once the player is within 1.5 blocks horizontally or 1200 ticks
 * have passed. On finishing, stop() releases the held keys. A position snapshot taken every 10
 * ticks drives a stuck check that pulses the jump key.
 */
package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;

public class GotoAction extends Action {
    private int x, y, z;
    private boolean active;
    private int stuckTicks = 0;
    private class_243 lastPos;
    private int timeout = 0;

    public GotoAction(int x, int y, int z) {
        this.x = x; this.y = y; this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public void setX(int v) { this.x = v; }
    public void setY(int v) { this.y = v; }
    public void setZ(int v) { this.z = v; }

    @Override
    public String getType() { return "goto"; }

    @Override
    public String getLabel() { return "GOTO: " + x + " " + y + " " + z; }

    @Override
    public void start() {
        active = true;
        stuckTicks = 0;
        lastPos = null;
        timeout = 0;
    }

    @Override
    public boolean tick() {
        // A tick before start() or after stop() reports the action as finished.
        if (!active) return true;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) { stop(mc); return true; }

        // Target
        class_243 target = new class_243(x + 0.5, y, z + 0.5);
        // The target is the centre of the block's top face, so x 10, z 11 becomes (10.5, 11.5).
        class_243 pos = mc.field_1724.method_19538();

        // Check if arrived
        double distXZ = Math.sqrt(Math.pow(target.field_1352 - pos.field_1352, 2) + Math.pow(target.field_1350 - pos.field_1350, 2));
        // Only horizontal distance counts, so a target at another height still finishes once the
        // player is under or over it. Example: player at (10.0, 10.0), target (10.5, 11.5) gives
        // sqrt(0.25 + 2.25) ≈ 1.58, so it keeps walking.
        if (distXZ < 1.5) {
            stop(mc);
            return true; // Done
        }

        // Timeout
        timeout++;
        // The counter only advances on ticks that have not arrived, so the cutoff is the 1201st
        // walking tick.
        if (timeout > 1200) {
            stop(mc);
            return true;
        }

        // Rotate towards target
        double dx = target.field_1352 - pos.field_1352;
        double dz = target.field_1350 - pos.field_1350;
        // atan2(dz, dx) is converted to degrees and shifted by 90. Example: dx 0, dz positive
        // gives 90 − 90 = 0.
        float targetYaw = (float)(class_3532.method_15349(dz, dx) * 57.29577951308232) - 90.0f;
        mc.field_1724.method_36456(targetYaw);
        mc.field_1724.field_6241 = targetYaw;

        // Pitch towards target Y
        double dy = target.field_1351 - pos.field_1351;
        float targetPitch = (float)-(class_3532.method_15349(dy, distXZ) * 57.29577951308232);
        // Pitch is clamped to ±45 degrees, so a steep height difference never points the view
        // straight up or down.
        mc.field_1724.method_36457(Math.max(-45.0f, Math.min(45.0f, targetPitch)));

        // Move forward + sprint
        mc.field_1690.field_1894.method_23481(true);
        mc.field_1690.field_1867.method_23481(true);
        // Release other movement keys
        mc.field_1690.field_1881.method_23481(false);
        mc.field_1690.field_1913.method_23481(false);
        mc.field_1690.field_1849.method_23481(false);

        // Stuck detection
        if (lastPos != null) {
            // lastPos can be up to 9 ticks old, so a slow but moving player is not counted as
            // stuck.
            double moved = pos.method_1025(lastPos);
            if (moved < 0.01) {
                stuckTicks++;
                // After 11 consecutive stuck ticks, jump is held through tick 15. On tick 16 it is
                // released and the count restarts, so jumps repeat in cycles.
                if (stuckTicks > 10) {
                    // Try jumping
                    mc.field_1690.field_1903.method_23481(true);
                }
                if (stuckTicks > 15) {
                    mc.field_1690.field_1903.method_23481(false);
                    stuckTicks = 0;
                }
            } else {
                stuckTicks = 0;
                mc.field_1690.field_1903.method_23481(false);
            }
        }

        // The first snapshot is taken at timeout 10, so the stuck check is idle for the first ten
        // ticks.
        if (timeout % 10 == 0) {
            lastPos = pos;
        }

        return false; // Still walking
    }

    private void stop(class_310 mc) {
        active = false;
        if (mc != null) {
            mc.field_1690.field_1894.method_23481(false);
            mc.field_1690.field_1867.method_23481(false);
            mc.field_1690.field_1903.method_23481(false);
        }
    }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "goto");
        j.addProperty("x", x);
        j.addProperty("y", y);
        j.addProperty("z", z);
        return j;
    }
}
