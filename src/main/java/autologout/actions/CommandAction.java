/*
 * Sends a stored line after a short wait: start arms a five-tick delay, and tick counts it down
 * before sending through method_1562.
 */
package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_310;

public class CommandAction extends Action {
    private String value;
    private int delay = -1;

    public CommandAction(String value) { this.value = value; }
    public String getValue() { return value; }
    public void setValue(String v) { value = v; }

    @Override public String getType() { return "command"; }
    @Override public String getLabel() { return "CMD: " + value; }

    @Override
    public void start() { delay = 5; } // wait 5 ticks before sending

    @Override
    public boolean tick() {
        // After start, the first five ticks decrement 5 to 0 and return false; the sixth sends.
        if (delay > 0) { delay--; return false; }
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null && mc.method_1562() != null) {
            if (mc.field_1755 != null) mc.method_1507(null);
            // A leading slash is stripped and the rest goes to method_45730; anything else goes to
            // method_45729.
            if (value.startsWith("/")) {
                mc.method_1562().method_45730(value.substring(1));
            } else {
                mc.method_1562().method_45729(value);
            }
            return true;
        }
        // If sending was impossible the action still completes, so it is skipped rather than
        // retried.
        return true;
    }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "command");
        j.addProperty("value", value);
        return j;
    }
}
