/*
 * Switches the selected hotbar slot once, in start(), and reports finished on the first tick.
 * toJson stores the raw 0-based slot.
 */
package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_310;

public class SwapSlotAction extends Action {
    private int slot;

    public SwapSlotAction(int slot) { this.slot = slot; }

    public int getSlot() { return slot; }
    public void setSlot(int s) { this.slot = s; }

    @Override
    public String getType() { return "swap_slot"; }

    /**
     * The label shows the unclamped value plus one, so slot 12 displays "HOTBAR SLOT: 13" while
     * start() selects index 8.
     */
    @Override
    public String getLabel() { return "HOTBAR SLOT: " + (slot + 1); }

    @Override
    public void start() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            // Slots are 0-indexed in the API but shown as 1-9 to user
            mc.field_1724.method_31548().field_7545 = Math.max(0, Math.min(8, slot));
        }
    }

    @Override
    public boolean tick() { return true; }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "swap_slot");
        j.addProperty("slot", slot);
        return j;
    }
}
