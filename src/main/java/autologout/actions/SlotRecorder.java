/*
 * Records one inventory slot click as a new action. startRecording arms shared static state,
 * remembers the runner and clears the current screen. The first onSlotClicked afterward appends a
 * ClickSlotAction to that runner and disarms. cancel disarms without adding anything. Because the
 * state is static, a second startRecording replaces the first runner.
 */
package autologout.actions;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class SlotRecorder {
    private static boolean recording = false;
    private static ActionRunner targetRunner = null;
    private static int recordedSlot = -1;

    public static void startRecording(ActionRunner runner) {
        recording = true;
        targetRunner = runner;
        recordedSlot = -1;
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            mc.field_1724.method_7353(class_2561.method_43470("[AutoLogout] Open a GUI and click the slot you want!"), false);
        }
        // Close any current screen
        mc.method_1507(null);
    }

    public static boolean isRecording() { return recording; }

    public static void onSlotClicked(int slotId) {
        if (!recording) return;
        // The recorder is disarmed before the action is added, so each start records at most one
        // slot.
        recording = false;
        recordedSlot = slotId;

        if (targetRunner != null) {
            targetRunner.addAction(new ClickSlotAction(slotId));
            class_310 mc = class_310.method_1551();
            if (mc.field_1724 != null) {
                mc.field_1724.method_7353(class_2561.method_43470("[AutoLogout] Recorded slot: " + slotId), false);
            }
        }
        targetRunner = null;
    }

    public static void cancel() {
        recording = false;
        targetRunner = null;
    }
}
