// Stand-in for Minecraft's ScreenHandler (class_1703): the container's own slots, the player's 36, then any extra own slots; clicks as the game applies them.
package net.minecraft;

import java.util.Arrays;

public class class_1703 {
    private static int nextSyncId = 1;

    public final int field_7763;
    public final class_2371<class_1735> field_7761 = new class_2371<>();
    /** Index of the first of the player's 36 slots. */
    protected final int invStart;
    /** A chest: shift-clicks from the inventory go into it. */
    private final boolean storage;
    protected final class_1799[] own;
    protected class_1799 cursor = class_1799.EMPTY;

    /** The player's own handler (syncId 0) or a container with the next syncId. */
    public class_1703(int syncId, int ownBefore, class_1661 inventory, int ownAfter, boolean storage) {
        this.field_7763 = syncId == 0 ? 0 : nextSyncId++;
        this.invStart = ownBefore;
        this.storage = storage;
        this.own = new class_1799[ownBefore + ownAfter];
        Arrays.fill(own, class_1799.EMPTY);
        for (int i = 0; i < ownBefore; i++) field_7761.add(new class_1735(own, i));
        for (int i = 9; i < 36; i++) field_7761.add(new class_1735(inventory.main, i));
        for (int i = 0; i < 9; i++) field_7761.add(new class_1735(inventory.main, i));
        for (int i = ownBefore; i < own.length; i++) field_7761.add(new class_1735(own, i));
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    /** Button 0 picks up, puts down or swaps; button 1 puts one item down; QUICK_MOVE moves the stack to the other part. */
    public void method_7593(int index, int button, class_1713 type, class_1657 player) {
        class_1735 slot = method_7611(index);
        class_1799 stack = slot.method_7677();
        if (type == class_1713.field_7794) {
            boolean inInventory = index >= invStart && index < invStart + 36;
            if (!inInventory) slot.set(moveInto(stack, invStart, invStart + 36));
            else if (storage) slot.set(moveInto(stack, 0, invStart));
            else if (index < invStart + 27) slot.set(moveInto(stack, invStart + 27, invStart + 36));
            else slot.set(moveInto(stack, invStart, invStart + 27));
        } else if (cursor.method_7960()) {
            if (button == 0) {
                cursor = stack;
                slot.set(class_1799.EMPTY);
            } else if (!stack.method_7960()) {
                int half = (stack.method_7947() + 1) / 2;
                cursor = new class_1799(stack.method_7909(), half);
                stack.setCount(stack.method_7947() - half);
                slot.set(stack);
            }
        } else if (stack.method_7960() || stack.method_7909() == cursor.method_7909()) {
            int n = Math.min(button == 0 ? cursor.method_7947() : 1, 64 - stack.method_7947());
            class_1799 placed = new class_1799(cursor.method_7909(), stack.method_7947() + n);
            cursor.setCount(cursor.method_7947() - n);
            slot.set(placed);
            if (cursor.method_7960()) cursor = class_1799.EMPTY;
        } else if (button == 0) {
            slot.set(cursor);
            cursor = stack;
        }
    }

    /** Merges the stack into slots from..to-1, onto the same item first, then into empty slots; returns what is left. */
    protected class_1799 moveInto(class_1799 stack, int from, int to) {
        int count = stack.method_7947();
        for (int pass = 0; pass < 2 && count > 0; pass++) {
            for (int i = from; i < to && count > 0; i++) {
                class_1799 s = method_7611(i).method_7677();
                if (pass == 0 ? s.method_7960() || s.method_7909() != stack.method_7909() : !s.method_7960()) continue;
                int n = Math.min(count, 64 - s.method_7947());
                method_7611(i).set(new class_1799(stack.method_7909(), s.method_7947() + n));
                count -= n;
            }
        }
        return new class_1799(stack.method_7909(), count);
    }
}
