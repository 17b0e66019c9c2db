/*
 * Automates crafting one target item from nine of its material in the grid of a class_1714
 * handler. tick runs a state machine: state 0 waits for that handler and logs how much material
 * the inventory holds, state 1 fills grid slots 1 to 9 one item at a time, and state 2
 * shift-clicks the result from slot 0, then refills or stops. Clicks happen only on even values of
 * tickTimer. The action ends when the handler changes, material or inventory room runs out, count
 * is reached, or a craft stalls.
 */
package autologout.actions;

import com.google.gson.JsonObject;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1714;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

public class CraftAction extends Action {
    private String itemId;
    private int count; // 0 = craft all possible
    /**
     * Results taken so far, compared against count and reported in each closing message.
     */
    private int crafted = 0;
    /**
     * Counts every tick from start or from the last result taken; its parity paces clicks and its
     * size drives the timeout.
     */
    private int tickTimer = 0;
    /**
     * Ticks spent in state 0 without a class_1714 handler.
     */
    private int waitForGui = 0;

    // State machine
    private int state = 0; // 0=wait for table, 1=filling, 2=taking
    /**
     * Grid slot being filled, 1 to 9; slot 0 holds the result and inventory slots start at 10.
     */
    private int fillSlot = 1;
    /**
     * Inventory slot the current stack was picked up from, so phase 2 can put the rest back there.
     */
    private int sourceSlot = -1;
    private int fillPhase = 0; // 0=pick source, 1=place one, 2=return cursor

    /**
     * Each block is made from nine of its material, e.g. minecraft:iron_block needs nine
     * minecraft:iron_ingot.
     */
    private static final java.util.Map<String, String> BLOCK_TO_MATERIAL = java.util.Map.ofEntries(
        java.util.Map.entry("minecraft:emerald_block", "minecraft:emerald"),
        java.util.Map.entry("minecraft:diamond_block", "minecraft:diamond"),
        java.util.Map.entry("minecraft:iron_block", "minecraft:iron_ingot"),
        java.util.Map.entry("minecraft:gold_block", "minecraft:gold_ingot"),
        java.util.Map.entry("minecraft:lapis_block", "minecraft:lapis_lazuli"),
        java.util.Map.entry("minecraft:redstone_block", "minecraft:redstone"),
        java.util.Map.entry("minecraft:coal_block", "minecraft:coal"),
        java.util.Map.entry("minecraft:copper_block", "minecraft:copper_ingot"),
        java.util.Map.entry("minecraft:netherite_block", "minecraft:netherite_ingot"),
        java.util.Map.entry("minecraft:raw_iron_block", "minecraft:raw_iron"),
        java.util.Map.entry("minecraft:raw_gold_block", "minecraft:raw_gold"),
        java.util.Map.entry("minecraft:raw_copper_block", "minecraft:raw_copper"),
        java.util.Map.entry("minecraft:slime_block", "minecraft:slime_ball"),
        java.util.Map.entry("minecraft:clay", "minecraft:clay_ball"),
        java.util.Map.entry("minecraft:snow_block", "minecraft:snowball"),
        java.util.Map.entry("minecraft:quartz_block", "minecraft:quartz"),
        java.util.Map.entry("minecraft:amethyst_block", "minecraft:amethyst_shard"),
        java.util.Map.entry("minecraft:dried_kelp_block", "minecraft:dried_kelp"),
        java.util.Map.entry("minecraft:bone_block", "minecraft:bone_meal"),
        java.util.Map.entry("minecraft:hay_block", "minecraft:wheat"),
        java.util.Map.entry("minecraft:melon", "minecraft:melon_slice"),
        java.util.Map.entry("minecraft:glowstone", "minecraft:glowstone_dust"),
        java.util.Map.entry("minecraft:nether_wart_block", "minecraft:nether_wart")
    );
    // Returns the material the target block is crafted from (or the id itself if not mapped)
    private String getActualMaterial() {
        return BLOCK_TO_MATERIAL.getOrDefault(itemId, itemId);
    }

    public CraftAction(String itemId, int count) { this.itemId = itemId; this.count = count; }
    public String getItemId() { return itemId; }
    public int getCount() { return count; }

    @Override public String getType() { return "craft"; }
    /**
     * e.g. minecraft:iron_block with count 0 shows CRAFT: iron_block (all).
     */
    @Override public String getLabel() { String name = itemId.contains(":") ? itemId.split(":")[1] : itemId; return "CRAFT: " + name + (count > 0 ? " x" + count : " (all)"); }

    /**
     * Resets every counter and the state so a rerun of the same list starts afresh.
     */
    @Override
    public void start() { crafted = 0; tickTimer = 0; waitForGui = 0; state = 0; fillSlot = 1; sourceSlot = -1; fillPhase = 0; }

    @Override
    public boolean tick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1761 == null) return true;

        tickTimer++;
        class_1703 handler = mc.field_1724.field_7512;

        // Wait for GUI
        if (state == 0) {
            if (!(handler instanceof class_1714)) {
                // Because of the post-increment, it gives up on the 102nd tick without the
                // handler.
                if (waitForGui++ > 100) { log(mc, "No crafting table!"); return true; }
                return false;
            }
            class_1792 mat = class_7923.field_41178.method_63535(class_2960.method_60654(getActualMaterial()));
            int totalMats = 0;
            for (int i = 10; i < handler.field_7761.size(); i++) {
                if (handler.method_7611(i).method_7677().method_7909() == mat) totalMats += handler.method_7611(i).method_7677().method_7947();
            }
            // Example: 40 matching items give 40 / 9 = 4. This figure is only logged; count and
            // the later checks decide how many are made.
            int canCraft = totalMats / 9;
            String matName = getActualMaterial().replace("minecraft:", "");
            log(mc, "Found " + totalMats + " " + matName + " -> can craft " + canCraft + " blocks");
            // There is no return here, so the same tick continues into the checks below.
            state = 1;
            fillSlot = 1;
            fillPhase = 0;
        }

        // Once the handler is no longer a class_1714, the action ends and reports what was
        // crafted.
        if (!(handler instanceof class_1714)) {
            log(mc, "Crafted " + crafted);
            return true;
        }

        // tickTimer restarts at each result taken, so this ends only a craft stuck for 6000 ticks.
        if (tickTimer > 6000) { log(mc, "Crafted " + crafted + " (timeout)"); return true; }

        // Odd ticks are skipped, so each click below is two ticks apart; filling all nine slots
        // takes 27 clicks, about 54 ticks.
        if (tickTimer % 2 != 0) return false;

        class_1792 sourceItem = class_7923.field_41178.method_63535(class_2960.method_60654(getActualMaterial()));
        int syncId = handler.field_7763;

        if (state == 1) {
            // All nine slots are handled; the next even tick takes the result.
            if (fillSlot > 9) {
                state = 2;
                return false;
            }

            // Check if slot already filled, only before picking a source so the slot just filled
            // in phase 1 still gets its cursor returned in phase 2
            if (fillPhase == 0 && !handler.method_7611(fillSlot).method_7677().method_7960() &&
                handler.method_7611(fillSlot).method_7677().method_7909() == sourceItem) {
                fillSlot++;
                return false;
            }

            // Phase 0: find and pick source
            if (fillPhase == 0) {
                // Takes the first inventory stack of the material, scanning from slot 10 upward.
                sourceSlot = -1;
                for (int i = 10; i < handler.field_7761.size(); i++) {
                    if (handler.method_7611(i).method_7677().method_7909() == sourceItem &&
                        handler.method_7611(i).method_7677().method_7947() > 0) {
                        sourceSlot = i;
                        break;
                    }
                }
                if (sourceSlot == -1) {
                    // The grid may be partly filled here, in which case state 2 finds no result
                    // and checks for material.
                    state = 2; // No materials left
                    return false;
                }
                // Picks up the source stack onto the cursor.
                mc.field_1761.method_2906(syncId, sourceSlot, 0, class_1713.field_7790, mc.field_1724);
                fillPhase = 1;
                return false;
            }

            // Phase 1: place one item with a right click
            if (fillPhase == 1) {
                mc.field_1761.method_2906(syncId, fillSlot, 1, class_1713.field_7790, mc.field_1724);
                fillPhase = 2;
                return false;
            }

            // Phase 2: return cursor to source
            mc.field_1761.method_2906(syncId, sourceSlot, 0, class_1713.field_7790, mc.field_1724);

            // Move to next slot after phase 2
            fillSlot++;
            // Resetting to phase 0 makes the next turn first check whether the next slot already
            // holds the material.
            fillPhase = 0;
            return false;
        }

        if (state == 2) {
            // Take craft result
            class_1799 result = handler.method_7611(0).method_7677();
            if (!result.method_7960()) {
                mc.field_1761.method_2906(syncId, 0, 0, class_1713.field_7794, mc.field_1724);
                // A shift-click crafts until the grid runs out, so a result still there means the
                // inventory is full.
                if (!handler.method_7611(0).method_7677().method_7960()) { log(mc, "Crafted " + crafted + " (inventory full)"); return true; }
                crafted++;
                // Restarting at 0 also makes the second tick after this the next one that clicks.
                tickTimer = 0;

                // With count 0 this never ends the action; running out of material or room does.
                if (count > 0 && crafted >= count) {
                    log(mc, "Crafted " + crafted + " (done!)");
                    return true;
                }
                return false;
            }

            // Check if more materials
            boolean hasMore = false;
            // A single stack of at least 9 is needed here, so two stacks of 5 count as out of
            // materials even though 10 items remain.
            for (int i = 10; i < handler.field_7761.size(); i++) {
                if (handler.method_7611(i).method_7677().method_7909() == sourceItem && handler.method_7611(i).method_7677().method_7947() >= 9) {
                    hasMore = true;
                    break;
                }
            }

            if (hasMore) {
                // Starts another fill from slot 1; slots still holding the material are skipped.
                state = 1;
                fillSlot = 1;
                fillPhase = 0;
                return false;
            }

            log(mc, "Crafted " + crafted + " (out of materials)");
            return true;
        }

        return false;
    }

    /**
     * Prefixes each message and does nothing when field_1724 is null.
     */
    private void log(class_310 mc, String msg) {
        if (mc.field_1724 != null) mc.field_1724.method_7353(class_2561.method_43470("[AutoLogout] " + msg), false);
    }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "craft");
        j.addProperty("itemId", itemId);
        j.addProperty("count", count);
        return j;
    }

    public static CraftAction fromJsonData(JsonObject j) {
        // A missing count becomes 0, meaning craft until material or room runs out.
        return new CraftAction(j.get("itemId").getAsString(), j.has("count") ? j.get("count").getAsInt() : 0);
    }
}
