/*
 * Triggers a single item use in start() and finishes on the first tick. The call is skipped when
 * the player or field_1761 is null, and the JSON holds only the type.
 */
package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_1268;
import net.minecraft.class_310;

public class UseItemAction extends Action {

    @Override
    public String getType() { return "use_item"; }

    @Override
    public String getLabel() { return "USE ITEM (PPM)"; }

    @Override
    public void start() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null && mc.field_1761 != null) {
            mc.field_1761.method_2919(mc.field_1724, class_1268.field_5808);
        }
    }

    @Override
    public boolean tick() { return true; }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "use_item");
        return j;
    }
}
