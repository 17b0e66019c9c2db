package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;

/**
 * Turns the player from the eyes to the centre of block x y z in start, with yaw and pitch
 * computed as GotoAction does, but without its pitch clamp. It always completes on its first tick.
 */
public class LookAtAction extends Action {
    private int x, y, z;

    public LookAtAction(int x, int y, int z) {
        this.x = x; this.y = y; this.z = z;
    }

    @Override public String getType() { return "look_at"; }
    @Override public String getLabel() { return "LOOK AT: " + x + " " + y + " " + z; }

    @Override
    public void start() {
        class_310 mc = class_310.method_1551();
        // With no player, start turns nothing, and tick still completes the step.
        if (mc.field_1724 == null) return;
        class_243 eye = mc.field_1724.method_33571();
        // The 0.5 aims at the block's centre. Eyes at x 0, z 0 and block 0 64 -9 give dx 0.5 and
        // dz -8.5.
        double dx = x + 0.5 - eye.field_1352;
        double dy = y + 0.5 - eye.field_1351;
        double dz = z + 0.5 - eye.field_1350;
        double distXZ = Math.sqrt(dx * dx + dz * dz);
        // The constant converts radians to degrees, and the -90 makes yaw 0 face +z. atan2(-8.5,
        // 0.5) is about -86.63°, so yaw is about -176.63.
        float yaw = (float)(class_3532.method_15349(dz, dx) * 57.29577951308232) - 90.0f;
        // distXZ is never negative, so pitch stays within -90..90 without a clamp, and it is
        // negative when the target is above the eyes.
        float pitch = (float)-(class_3532.method_15349(dy, distXZ) * 57.29577951308232);
        mc.field_1724.method_36456(yaw);
        mc.field_1724.field_6241 = yaw;
        mc.field_1724.method_36457(pitch);
    }

    @Override public boolean tick() { return true; }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "look_at");
        j.addProperty("x", x);
        j.addProperty("y", y);
        j.addProperty("z", z);
        return j;
    }
}
