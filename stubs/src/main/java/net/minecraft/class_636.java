// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): slot clicks, item and block use, printed as the server gets them.
package net.minecraft;

public class class_636 {
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        if (syncId != player.field_7512.field_7763) {
            System.out.println("[click ignored] syncId " + syncId + " is not the open handler's");
            return;
        }
        player.field_7512.method_7593(slotId, button, actionType, player);
        System.out.println("[click] slot " + slotId + " button " + button + (actionType == class_1713.field_7794 ? " QUICK_MOVE" : " PICKUP"));
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        // Always PASS; the item's own use never runs, unlike the game.
        System.out.println("[use item] " + player.method_31548().main[player.method_31548().field_7545].method_7909());
        return class_1269.PASS;
    }

    /** Prints the use and opens the crafting-table or chest handler when the block is one. */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        class_2338 pos = hitResult.method_17777();
        String id = class_310.method_1551().field_1687.method_8320(pos).method_26204().toString();
        System.out.println("[use block] " + pos + " " + id);
        if (id.equals("minecraft:crafting_table")) player.field_7512 = new class_1714(player.method_31548());
        if (id.equals("minecraft:chest") || id.equals("minecraft:trapped_chest")) player.field_7512 = new class_1703(-1, 27, player.method_31548(), 0, true);
        return class_1269.PASS;
    }
}
