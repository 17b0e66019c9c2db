// Stand-in for Minecraft's CraftingScreenHandler (class_1714): 0 result, 1-9 grid, 10-45 inventory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1714 extends class_1703 {
    /** The server's recipes: nine of the ingredient, one in each grid slot, make one result. */
    public static final Map<class_1792, class_1792> RECIPES = new HashMap<>();

    public class_1714(class_1661 inventory) { super(-1, 10, inventory, 0, false); }

    /** Taking the result uses one of each grid ingredient; a shift-click crafts until the grid runs out. */
    @Override
    public void method_7593(int index, int button, class_1713 type, class_1657 player) {
        if (index != 0) {
            super.method_7593(index, button, type, player);
        } else {
            while (!own[0].method_7960()) {
                class_1799 result = own[0];
                if (type == class_1713.field_7794) {
                    if (!moveInto(result, invStart, invStart + 36).method_7960()) break;
                } else if (cursor.method_7960()) {
                    cursor = result;
                } else if (cursor.method_7909() == result.method_7909() && cursor.method_7947() < 64) {
                    cursor.setCount(cursor.method_7947() + 1);
                } else {
                    break;
                }
                for (int i = 1; i <= 9; i++) method_7611(i).set(new class_1799(own[i].method_7909(), own[i].method_7947() - 1));
                own[0] = class_1799.EMPTY;
                if (type != class_1713.field_7794) break;
                updateResult();
            }
        }
        updateResult();
    }

    private void updateResult() {
        class_1792 ingredient = own[1].method_7909();
        for (int i = 1; i <= 9; i++) if (own[i].method_7960() || own[i].method_7909() != ingredient) ingredient = null;
        class_1792 result = ingredient == null ? null : RECIPES.get(ingredient);
        own[0] = result == null ? class_1799.EMPTY : new class_1799(result);
    }
}
