package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

/**
 * Waits for a container, then shift-clicks every player-inventory stack of the item into it, one
 * stack every fourth tick.
 */
public class DepositItemAction extends Action {
    private String itemId;
    private int tickTimer = 0;
    private int waitForGui = 0;
    private boolean guiFound = false;
    private int deposited = 0;

    public DepositItemAction(String itemId) { this.itemId = itemId; }
    public String getItemId() { return itemId; }

    @Override public String getType() { return "deposit_item"; }
    @Override public String getLabel() { String name = itemId.contains(":") ? itemId.split(":")[1] : itemId; return "DEPOSIT ALL: " + name; }

    @Override
    public void start() { tickTimer = 0; waitForGui = 0; guiFound = false; deposited = 0; }

    @Override
    public boolean tick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1761 == null) return true;

        tickTimer++;
        class_1703 handler = mc.field_1724.field_7512;

        if (!guiFound) {
            // The player's own handler (syncId 0) or fewer than 27 slots counts as no container.
            // It gives up on the 101st such tick.
            if (handler == null || handler.field_7763 == 0 || handler.field_7761.size() < 27) {
                waitForGui++;
                if (waitForGui > 100) {
                    mc.field_1724.method_7353(class_2561.method_43470("[AutoLogout] No container open!"), false);
                    return true;
                }
                return false;
            }
            guiFound = true;
        }

        // Closing the container after it was found ends the action with the count so far.
        if (handler == null || handler.field_7763 == 0 || handler.field_7761.size() < 27) {
            mc.field_1724.method_7353(class_2561.method_43470("[AutoLogout] Deposited " + deposited + " stacks"), false);
            return true;
        }

        if (tickTimer % 4 != 0) return false;

        class_1792 targetItem = class_7923.field_41178.method_63535(class_2960.method_60654(itemId));
        int syncId = handler.field_7763;
        // The last 36 handler slots are taken as the player inventory, e.g. 63 slots gives
        // container 0-26 and inventory 27-62.
        int containerSize = handler.field_7761.size() - 36;

        // Find item in the player inventory slots (last 36) and shift-click it into the container
        for (int i = containerSize; i < handler.field_7761.size(); i++) {
            if (handler.method_7611(i).method_7677().method_7909() == targetItem) {
                int before = handler.method_7611(i).method_7677().method_7947();
                mc.field_1761.method_2906(syncId, i, 0, class_1713.field_7794, mc.field_1724);
                // A full container takes nothing; the action then ends with the count so far.
                if (handler.method_7611(i).method_7677().method_7947() == before) break;
                // Counts shift-clicks that moved items, not items moved.
                deposited++;
                return false; // Check again for more on a later tick
            }
        }

        // No more items of this type, or no room left for them
        mc.field_1724.method_7353(class_2561.method_43470("[AutoLogout] Deposited " + deposited + " stacks"), false);
        return true;
    }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "deposit_item");
        j.addProperty("itemId", itemId);
        return j;
    }

    public static DepositItemAction fromJsonData(JsonObject j) {
        return new DepositItemAction(j.get("itemId").getAsString());
    }
}
