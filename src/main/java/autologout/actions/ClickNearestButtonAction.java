/*
 * Scans, once in start, every block position in a cube of side 2·radius+1 centred on playerPos. It
 * keeps the closest one whose block matches a fixed set of class_2246 constants and passes a
 * class_3965 hit on it to method_2896. tick completes at once, so the runner moves on the call
 * after start, whatever was found.
 */
package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_1268;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;

public class ClickNearestButtonAction extends Action {
    private int radius;

    /**
     * radius is used as given: 0 checks only playerPos itself, and a negative radius checks
     * nothing.
     */
    public ClickNearestButtonAction(int radius) { this.radius = radius; }
    public int getRadius() { return radius; }
    public void setRadius(int r) { radius = r; }

    @Override public String getType() { return "click_nearest_button"; }
    @Override public String getLabel() { return "NEAREST BUTTON: " + radius + "m"; }

    @Override
    public void start() {
        class_310 mc = class_310.method_1551();
        // If any of these is null the scan is skipped, but the action still counts as done.
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1761 == null) return;

        class_2338 playerPos = mc.field_1724.method_24515();
        class_2338 nearest = null;
        double nearestDist = Double.MAX_VALUE;

        // The cost grows cubically: radius 5 checks 11·11·11 = 1331 positions.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    class_2338 pos = playerPos.method_10069(dx, dy, dz);
                    class_2680 state = mc.field_1687.method_8320(pos);
                    class_2248 block = state.method_26204();

                    // Buttons and levers
                    if (block == class_2246.field_10494 || block == class_2246.field_10057 ||
                        block == class_2246.field_10066 || block == class_2246.field_10417 ||
                        block == class_2246.field_10553 || block == class_2246.field_10278 ||
                        block == class_2246.field_10493 || block == class_2246.field_42743 ||
                        block == class_2246.field_37559 || block == class_2246.field_40286 ||
                        block == class_2246.field_22100 || block == class_2246.field_22101 ||
                        block == class_2246.field_23864 || block == class_2246.field_10363) {

                        double dist = playerPos.method_10262(pos);
                        // Strict < keeps the first position found on a tie, in loop order of
                        // lowest dx, then dy, then dz.
                        if (dist < nearestDist) {
                            nearestDist = dist;
                            nearest = pos;
                        }
                    }
                }
            }
        }

        // With no match nothing is clicked.
        if (nearest != null) {
            class_3965 hit = new class_3965(
                class_243.method_24953(nearest), class_2350.field_11036, nearest, false);
            mc.field_1761.method_2896(mc.field_1724, class_1268.field_5808, hit);
        }
    }

    @Override public boolean tick() { return true; }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "click_nearest_button");
        j.addProperty("radius", radius);
        return j;
    }
}
