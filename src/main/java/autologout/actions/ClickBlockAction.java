/*
 * Keeps a fixed block position, sends one block interaction for it on start through
 * mc.field_1761.method_2896, and saves itself as a click_block object whose keys match the three
 * fields, so a saved entry loads back with the same label.
 */
package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_1268;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3965;

/**
 * Right-clicks the block at x y z once in start, the way RightClickNearestAction clicks the block
 * it found. It always completes on its first tick.
 */
public class ClickBlockAction extends Action {
    private int x, y, z;

    public ClickBlockAction(int x, int y, int z) {
        this.x = x; this.y = y; this.z = z;
    }

    @Override public String getType() { return "click_block"; }
    @Override public String getLabel() { return "CLICK BLOCK: " + x + " " + y + " " + z; }

    @Override
    public void start() {
        class_310 mc = class_310.method_1551();
        // With either field missing, start returns without sending anything, yet tick still
        // reports the action finished, so a run continues past it.
        if (mc.field_1724 == null || mc.field_1761 == null) return;
        class_2338 pos = new class_2338(x, y, z);
        // The hit record is built from pos and from a point that class_243.method_24953 derives
        // from it, with side class_2350.field_11036; the clicked block is always x y z, whatever
        // the player is aiming at.
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        mc.field_1761.method_2896(mc.field_1724, class_1268.field_5808, hit);
    }

    @Override public boolean tick() { return true; }

    @Override
    public JsonObject toJson() {
        // ActionsTest saves {"type":"click_block","x":1,"y":2,"z":3} and expects the same object
        // back, so these keys must match what loading reads.
        JsonObject j = new JsonObject();
        j.addProperty("type", "click_block");
        j.addProperty("x", x);
        j.addProperty("y", y);
        j.addProperty("z", z);
        return j;
    }
}
