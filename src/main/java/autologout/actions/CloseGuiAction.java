/*
 * Calls method_7346 on field_1724 once when started, if it is non-null, and completes on the first
 * tick whatever happened; with no fields, its JSON holds only the type.
 */
package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_310;

public class CloseGuiAction extends Action {
    @Override public String getType() { return "close_gui"; }
    @Override public String getLabel() { return "CLOSE GUI"; }

    @Override
    public void start() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) mc.field_1724.method_7346();
    }

    @Override public boolean tick() { return true; }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "close_gui");
        return j;
    }
}
