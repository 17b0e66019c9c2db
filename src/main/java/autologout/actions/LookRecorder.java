package autologout.actions;

import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3965;

/**
 * Handles recording a look-at target by right-clicking a block in the world.
 * While recording is active, the next right-click on a block captures its coords.
 */
public class LookRecorder {

    /**
     * Only one recording can be pending at a time, shared by all callers.
     */
    private static boolean recording = false;
    private static ActionRunner targetRunner = null;

    public static void startRecording(ActionRunner runner) {
        recording = true;
        targetRunner = runner;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(class_2561.method_43470("[AutoLogout] Look at a block and RIGHT CLICK to set target!"), false);
        }
    }

    public static boolean isRecording() {
        return recording;
    }

    /**
     * Called when right-click happens while recording.
     * Returns true if consumed.
     */
    public static boolean onRightClick() {
        if (!recording) return false;

        // Recording ends before the null checks, so a click with no player or hit result stops
        // recording, adds nothing and returns false.
        recording = false;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1765 == null) return false;

        if (mc.field_1765.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHit = (class_3965) mc.field_1765;
            class_2338 pos = blockHit.method_17777();

            // A block hit stores the block's own integer coordinates.
            targetRunner.addAction(new LookAtAction(pos.method_10263(), pos.method_10264(), pos.method_10260()));
            mc.field_1724.method_7353(class_2561.method_43470(
                "[AutoLogout] Look target set: " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260()
            ), false);
        } else {
            // Fallback: use a point 10 blocks away in the direction the player is facing
            class_243 look = mc.field_1724.method_5828(1f);
            class_243 eye = mc.field_1724.method_33571();
            // Rounded down to the block holding the point, so -3.7 becomes -4.
            int x = (int) Math.floor(eye.field_1352 + look.field_1352 * 10);
            int y = (int) Math.floor(eye.field_1351 + look.field_1351 * 10);
            int z = (int) Math.floor(eye.field_1350 + look.field_1350 * 10);

            targetRunner.addAction(new LookAtAction(x, y, z));
            mc.field_1724.method_7353(class_2561.method_43470(
                "[AutoLogout] Look target set: " + x + " " + y + " " + z
            ), false);
        }

        // Recording is single-shot; startRecording must be called again for another target.
        targetRunner = null;
        return true; // consumed
    }

    public static void cancel() {
        recording = false;
        targetRunner = null;
    }
}
