/*
 * Finds the nearest block of a named kind around the player and clicks it once. In start(), the
 * friendly name is looked up in BLOCK_MAP. Every block in a cube of side 2·radius+1 around the
 * player's block is then checked against that list, and a synthetic hit on the closest match is
 * sent through field_1761. tick() finishes at once, so all the work happens in start(). toJson and
 * fromJsonData round-trip blockType and radius.
 */
package autologout.actions;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

public class RightClickNearestAction extends Action {
    private String blockType;
    private int radius;

    // Mapping of user-friendly names to Minecraft block IDs
    private static final Map<String, List<String>> BLOCK_MAP = new LinkedHashMap<>();

    static {
        BLOCK_MAP.put("crafting",      List.of("minecraft:crafting_table"));
        BLOCK_MAP.put("chest",         List.of("minecraft:chest", "minecraft:trapped_chest"));
        BLOCK_MAP.put("enderchest",    List.of("minecraft:ender_chest"));
        BLOCK_MAP.put("barrel",        List.of("minecraft:barrel"));
        BLOCK_MAP.put("furnace",       List.of("minecraft:furnace", "minecraft:blast_furnace", "minecraft:smoker"));
        BLOCK_MAP.put("anvil",         List.of("minecraft:anvil", "minecraft:chipped_anvil", "minecraft:damaged_anvil"));
        BLOCK_MAP.put("enchanting",    List.of("minecraft:enchanting_table"));
        BLOCK_MAP.put("stonecutter",   List.of("minecraft:stonecutter"));
        BLOCK_MAP.put("grindstone",    List.of("minecraft:grindstone"));
        BLOCK_MAP.put("smithing",      List.of("minecraft:smithing_table"));
        BLOCK_MAP.put("loom",          List.of("minecraft:loom"));
        BLOCK_MAP.put("cartography",   List.of("minecraft:cartography_table"));
        BLOCK_MAP.put("button",        List.of("minecraft:stone_button","minecraft:oak_button","minecraft:spruce_button","minecraft:birch_button","minecraft:jungle_button","minecraft:acacia_button","minecraft:dark_oak_button","minecraft:cherry_button","minecraft:mangrove_button","minecraft:bamboo_button","minecraft:crimson_button","minecraft:warped_button","minecraft:polished_blackstone_button"));
        BLOCK_MAP.put("lever",         List.of("minecraft:lever"));
    }

    public static String[] getBlockTypes() {
        return BLOCK_MAP.keySet().toArray(new String[0]);
    }

    public RightClickNearestAction(String blockType, int radius) {
        this.blockType = blockType;
        this.radius = radius;
    }

    public String getBlockType() { return blockType; }
    public int getRadius() { return radius; }

    @Override
    public String getType() { return "right_click_nearest"; }

    @Override
    public String getLabel() { return "RCLICK: " + blockType; }

    @Override
    public void start() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null || mc.field_1761 == null) return;

        // An unknown blockType gets null and returns silently, without the "No … found" chat
        // message.
        List<String> targetIds = BLOCK_MAP.get(blockType);
        if (targetIds == null || targetIds.isEmpty()) return;

        class_2338 playerPos = mc.field_1724.method_24515();
        class_2338 nearest = null;
        double nearestDist = Double.MAX_VALUE;

        // The scan costs (2·radius+1)³ block reads: radius 5 reads 1331 blocks. A negative radius
        // skips the loop and reports nothing found.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    class_2338 pos = playerPos.method_10069(dx, dy, dz);
                    class_2680 state = mc.field_1687.method_8320(pos);
                    String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();

                    if (targetIds.contains(blockId)) {
                        double dist = playerPos.method_10262(pos);
                        // The strict comparison keeps the first of equally distant matches, which
                        // is the one with the lowest dx, then dy, then dz.
                        if (dist < nearestDist) {
                            nearestDist = dist;
                            nearest = pos;
                        }
                    }
                }
            }
        }

        if (nearest != null) {
            // Report what was found
            class_2248 foundBlock = mc.field_1687.method_8320(nearest).method_26204();
            String foundId = class_7923.field_41175.method_10221(foundBlock).toString();
            if (mc.field_1724 != null) {
                mc.field_1724.method_7353(class_2561.method_43470("[AutoLogout] Found " + foundId + " at " + nearest.method_10263() + " " + nearest.method_10264() + " " + nearest.method_10260()), false);
            }

            // The hit is built from the found position alone; the player's view is not turned
            // toward the block first.
            class_3965 hit = new class_3965(
                class_243.method_24953(nearest), class_2350.field_11036, nearest, false
            );
            mc.field_1761.method_2896(mc.field_1724, class_1268.field_5808, hit);
        } else {
            if (mc.field_1724 != null) {
                mc.field_1724.method_7353(class_2561.method_43470("[AutoLogout] No " + blockType + " found within " + radius + " blocks"), false);
            }
        }
    }

    @Override
    public boolean tick() {
        // Instant — completes in one tick
        return true;
    }

    @Override
    public JsonObject toJson() {
        JsonObject j = new JsonObject();
        j.addProperty("type", "right_click_nearest");
        j.addProperty("blockType", blockType);
        j.addProperty("radius", radius);
        return j;
    }

    /**
     * Both keys are required: Gson's get returns null for a missing member, and the following
     * getAs call then fails.
     */
    public static RightClickNearestAction fromJsonData(JsonObject j) {
        return new RightClickNearestAction(
            j.get("blockType").getAsString(),
            j.get("radius").getAsInt()
        );
    }
}
