// Stand-in for Minecraft's Blocks (class_2246): the blocks the mod names.
package net.minecraft;

/**
 * Only these blocks are defined here, unlike the game's Blocks, which defines every block.
 */
public class class_2246 {
    public static final class_2248 field_10494 = block("stone_button");
    public static final class_2248 field_10057 = block("oak_button");
    public static final class_2248 field_10066 = block("spruce_button");
    public static final class_2248 field_10417 = block("birch_button");
    public static final class_2248 field_10553 = block("jungle_button");
    public static final class_2248 field_10278 = block("acacia_button");
    public static final class_2248 field_10493 = block("dark_oak_button");
    public static final class_2248 field_42743 = block("cherry_button");
    public static final class_2248 field_37559 = block("mangrove_button");
    public static final class_2248 field_40286 = block("bamboo_button");
    public static final class_2248 field_22100 = block("crimson_button");
    public static final class_2248 field_22101 = block("warped_button");
    public static final class_2248 field_23864 = block("polished_blackstone_button");
    public static final class_2248 field_10363 = block("lever");

    private static class_2248 block(String id) {
        return class_7923.register(class_7923.field_41175, id);
    }
}
