/*
 * Sends one method_2906 click for the stored slot index through field_1761, using the field_7763
 * of the player's field_7512 handler, button 0 and mode class_1713.field_7790; tick then completes
 * at once.
 */
package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_310;

public class ClickSlotAction extends Action {
    private int slot;

    public ClickSlotAction(int slot) { this.slot = slot; }
    public int getSlot() { return slot; }
    public void setSlot(int s) { slot = s; }

    @Override public String getType() { return "click_slot"; }
    @Override public String getLabel() { return "CLICK SLOT: " + slot; }

    @Override
    public void start() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1761 == null) return;
        class_1703 handler = mc.field_1724.field_7512;
        if (handler != null) {
            // The slot index goes through unchanged; CraftAction uses this same button and mode to
            // pick up and put down stacks.
            mc.field_1761.method_2906(handler.field_7763, slot, 0, class_1713.field_7790, mc.field_1724);
        }
    }

    @Override public boolean tick() { return true; }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "click_slot");
        j.addProperty("slot", slot);
        return j;
    }
}
