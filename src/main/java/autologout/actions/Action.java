/*
 * Defines the contract for one step of an action list: start runs once when the step becomes
 * current, tick is then polled until it returns true, and toJson with fromJson round-trip the step
 * through saved JSON keyed by its type string.
 */
package autologout.actions;

import com.google.gson.JsonObject;

public abstract class Action {
    public abstract String getType();
    public abstract String getLabel();
    public abstract void start();
    public abstract boolean tick(); // true = completed
    public abstract JsonObject toJson();

    /**
     * Each type string maps to one subclass, which reads only the keys it needs. An unknown type
     * yields null, and ActionRunner.load skips it. An absent key makes get return null, so the
     * following getAs call throws.
     */
    public static Action fromJson(JsonObject j) {
        String type = j.get("type").getAsString();
        return switch (type) {
            case "command" -> new CommandAction(j.get("value").getAsString());
            case "wait" -> new WaitAction(j.get("seconds").getAsInt());
            case "use_item" -> new UseItemAction();
            case "click_slot" -> new ClickSlotAction(j.get("slot").getAsInt());
            case "close_gui" -> new CloseGuiAction();
            case "click_block" -> new ClickBlockAction(j.get("x").getAsInt(), j.get("y").getAsInt(), j.get("z").getAsInt());
            case "goto" -> new GotoAction(j.get("x").getAsInt(), j.get("y").getAsInt(), j.get("z").getAsInt());
            case "swap_slot" -> new SwapSlotAction(j.get("slot").getAsInt());
            case "click_nearest_button" -> new ClickNearestButtonAction(j.get("radius").getAsInt());
            case "look_at" -> new LookAtAction(j.get("x").getAsInt(), j.get("y").getAsInt(), j.get("z").getAsInt());
            case "right_click_nearest" -> RightClickNearestAction.fromJsonData(j);
            case "craft" -> CraftAction.fromJsonData(j);
            case "deposit_item" -> DepositItemAction.fromJsonData(j);
            default -> null;
        };
    }
}
